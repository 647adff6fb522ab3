package com.rensadex.smartwifihopper;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per scanned network, showing the SSID from ssids and the security flags from wifiList at
 * the same position. Both lists must have the same length and order.
 */
public class ListAdapter extends ArrayAdapter<String> {

	private final Context context;
	private final int[] images;
	private ArrayList<String> ssids;
	List<ScanResult> wifiList;
	String capabilities;

	public ListAdapter(
			Context context, int[] images, ArrayList<String> ssids, List<ScanResult> wifiList) {
		// ssids backs the adapter, so its size sets the row count.
		super(context, R.layout.settings_activity, ssids);
		this.context = context;
		this.images = images;
		this.ssids = ssids;
		this.wifiList = wifiList;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final TextView txt1 , txt2;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.days_listrow, parent, false);
		ImageView image = (ImageView) rowView.findViewById(R.id.imageView1);
		txt1 = (TextView) rowView.findViewById(R.id.txt1);
		txt2 = (TextView) rowView.findViewById(R.id.txtPass);

			// Every pass writes the same row, so the result depends only on position. A blank
			// SSID, such as a hidden network's, shows as UnKnown.
			for (int i = 0; i < ssids.size(); i++) {
				if (ssids.get(position).trim().length() > 0) {
					txt1.setText(ssids.get(position));
				} else {
					txt1.setText("UnKnown");
				}
			}
			for (int j = 0; j < wifiList.size(); j++) {
				// capabilities is the raw security string, for example "[WPA2-PSK-CCMP][ESS]".
				capabilities = wifiList.get(position).capabilities;
				txt2.setText(capabilities);
			}
		image.setImageResource(R.drawable.ic_action_network_wifi2);
		return rowView;
	}

}
