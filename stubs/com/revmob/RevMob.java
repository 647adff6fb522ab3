/*
 * Stand-in for the RevMob ad SDK, which can't be had here. It shows no ad: it only lets the app's
 * calls run.
 */
package com.revmob;

import android.app.Activity;

public class RevMob {

	public static RevMob start(Activity activity) {
		return new RevMob();
	}

	public void showFullscreen(Activity activity) {
	}
}
