package com.rensadex.smartwifihopper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * One row per name, in the list row layout: the name and an image.
 */
public class ConfiguredAdapter extends ArrayAdapter<String> {

	protected final int[] images;

	public ConfiguredAdapter(Context context, int[] images, List<String> names) {
		super(context, R.layout.days_listrow, R.id.txt1, names);
		this.images = images;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = super.getView(position, convertView, parent);
		ImageView image = (ImageView) rowView.findViewById(R.id.imageView1);
		image.setImageResource(image(position));
		return rowView;
	}

	// Saved networks all show the Wi-Fi icon, as the scan list does.
	protected int image(int position) {
		return R.drawable.ic_action_network_wifi2;
	}
}
