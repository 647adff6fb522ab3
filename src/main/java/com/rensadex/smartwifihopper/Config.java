package com.rensadex.smartwifihopper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.revmob.RevMob;

/**
 * Shared settings: the runtime permissions that the Wi-Fi scans need, the apps listed on the More
 * screen and the ads shown on clicks.
 */
public class Config {

	public static final String[] permissions = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION };

	// In the order of More's store links.
	public static final int[] moreApps1 = { R.drawable.more_sqlite,
			R.drawable.more_qrcode, R.drawable.more_train,
			R.drawable.more_runner, R.drawable.more_fireworks };

	public static final String[] moreNames1 = { "SQLite Editor", "QR Code",
			"Kids Train Tap", "Swift Runner", "Droid Fireworks 4th July" };

	public static boolean hasPermissions(Context context, String... permissions) {
		for (String permission : permissions) {
			if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	// The answer arrives in the activity's onRequestPermissionsResult with this request code.
	public static void givePermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}

	public static void showAd(Activity activity, RevMob revmob) {
		revmob.showFullscreen(activity);
	}
}
