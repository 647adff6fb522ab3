/*
 * Shows the saved Wi-Fi networks as a list of unique SSIDs and lets the user delete one.
 * resultList reads the saved configurations from WifiManager and keeps them in list and mainWifi.
 * It also strips their quotes and fills configureList, which backs the adapter, so callers clear
 * configureList first because resultList only appends. Tapping a row stores the quoted and plain
 * SSID in name and ssid, then createDialog builds a dialog whose OK handler looks up that SSID in
 * list, removes the network and rebuilds the list. The toolbar images refresh the list or open
 * Settings, NetMeter and About.
 */
package com.rensadex.smartwifihopper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.netmeter.NetMeter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the saved Wi-Fi networks, one row per SSID. Tapping a row opens a dialog whose OK button
 * removes the network that the dialog names.
 */
public class MoviesFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ListView lis;
	private ImageView btn;
	private ImageView btn1;
	private ImageView btn3;
	private ImageView btn4;
	private ConfiguredAdapter adapter;
	WifiManager mainWifi;
	/**
	 * Unique, unquoted SSIDs shown by the list, filled by resultList and indexed by row position
	 * in onItemClick.
	 */
	ArrayList<String> configureList = new ArrayList<String>();

	/**
	 * Saved configurations as of the last resultList call; the dialog's OK handler searches this
	 * snapshot, not a fresh query.
	 */
	List<WifiConfiguration> list;
	/**
	 * name keeps the quotes that WifiConfiguration.SSID carries, so it can be compared with
	 * entries of list; ssid is the plain form shown in the dialog.
	 */
	String name, ssid, wifi, password;
	Dialog dialog;
	final Context context = getActivity();
	TextView text4;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.list, container, false);
		lis = (ListView) rootView.findViewById(R.id.lis);

		btn = (ImageView) rootView.findViewById(R.id.btn);

		btn1 = (ImageView) rootView.findViewById(R.id.btn1);

		btn3 = (ImageView) rootView.findViewById(R.id.btn3);

		btn4 = (ImageView) rootView.findViewById(R.id.btn4);

		// Clearing before resultList keeps SSIDs from an earlier view of this fragment instance
		// out of the rebuilt list.
		if (configureList != null) {
			configureList.clear();

		}

		resultList();

		btn.setOnClickListener(this);
		btn1.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Refreshes on every resume so networks changed on other screens show up; the clear is
		// needed because resultList only adds.
		if (configureList != null) {
			configureList.clear();

		}

		resultList();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn:
			configureList.clear();
			resultList();

			break;

		case R.id.btn1:

			Intent newActivity = new Intent(getActivity(), Settings.class);
			startActivity(newActivity);
			break;

		case R.id.btn3:

			Intent meter = new Intent(getActivity(), NetMeter.class);
			startActivity(meter);
			break;

		case R.id.btn4:

			Intent about = new Intent(getActivity(), About.class);
			startActivity(about);
			break;

		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// Rows show configureList, which holds each SSID once, so position indexes it.
		name = "\"" + configureList.get(position) + "\"";

		// Strips the quotes just added, so "\"Home\"" gives "Home".
		ssid = name.substring(1, name.length() - 1);

		final ConnectivityManager connManager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.getState().toString();
		if (wifi.matches("CONNECTED")) {
		}

		createDialog();
		dialog.show();

	}

	public void createDialog() {
		dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Colour 0 is fully transparent, so only the layout's own drawing shows around the dialog
		// content.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.configure_dialog);

		TextView text = (TextView) dialog.findViewById(R.id.txt1);
		text.setText(ssid);

		text4 = (TextView) dialog.findViewById(R.id.txtState1);

		Button btnOk = (Button) dialog.findViewById(R.id.btnOk);

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// This acts on the tapped network, the first saved one with the SSID the dialog
				// names, identified by its network ID.
				int netID = -1;
				// With rows "Home" and "Office", tapping "Office" sets name to "\"Office\"" and
				// this loop stops at the first configuration whose SSID equals that quoted string.
				for (WifiConfiguration config : list) {
					if (config.SSID.equals(name)) {
						netID = config.networkId;
						break;
					}
				}
				Log.v("networkid", "=============>>>>>>>>>>" + netID);
				// Disables, removes, then saves so the removal is kept, and the list is rebuilt
				// from the new saved set afterwards.
				mainWifi.disableNetwork(netID);
				mainWifi.removeNetwork(netID);
				mainWifi.saveConfiguration();
				dialog.dismiss();
				configureList.clear();
				resultList();

			}
		});

		Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	public void resultList() {
		mainWifi = (WifiManager) getActivity().getSystemService(
				Context.WIFI_SERVICE);
		list = mainWifi.getConfiguredNetworks();
		// Android gives null for the saved networks while Wi-Fi is off.
		for (int i = 0; list != null && i < list.size(); i++) {
			String configuredSsid = list.get(i).SSID;
			// SSIDs are stored with surrounding quotes
			configuredSsid = configuredSsid.substring(1, configuredSsid.length() - 1);
			// When several configurations share one SSID, this check keeps a single row for them.
			if (!configureList.contains(configuredSsid)) {
				configureList.add(configuredSsid);
			}

		}

		// A new adapter and click listener are set on each call, replacing those from the previous
		// refresh.
		adapter = new ConfiguredAdapter(getActivity(), Config.moreApps1,
				configureList);
		lis.setAdapter(adapter);
		lis.setOnItemClickListener(this);
	}
}
