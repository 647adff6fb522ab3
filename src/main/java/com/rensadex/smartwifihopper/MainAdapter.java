package com.rensadex.smartwifihopper;

import android.content.Context;

import java.util.Arrays;

/**
 * One row per app on the More screen: its image and its name.
 */
public class MainAdapter extends ConfiguredAdapter {

	public MainAdapter(Context context, int[] images, String[] names) {
		super(context, images, Arrays.asList(names));
	}

	@Override
	protected int image(int position) {
		return images[position];
	}
}
