/*
 * Shows nearby Wi-Fi networks as a full activity. onCreate turns Wi-Fi on if needed, registers
 * WifiReceiver for scan-result broadcasts and starts a scan. Each broadcast rebuilds ssids from
 * the latest scan results and sets a new ListAdapter on the list. The receiver doubles as the
 * click listener that opens DetailActivity for the tapped network. A rescan can come from the
 * image button or from any options-menu item, and Config.showAd runs on button clicks, menu
 * selections and pause.
 */
package com.rensadex.smartwifihopper;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.netmeter.NetMeter;
import com.revmob.RevMob;

import java.util.ArrayList;
import java.util.List;

public class ListActivity extends Activity implements View.OnClickListener{
	 private ImageView btn,btn1,btn3,btn4;
	private ListView lis;
	private ListAdapter adapter;
	WifiManager mainWifi;
	WifiReceiver receiverWifi;
	 List<ScanResult> wifiList;
	List<WifiConfiguration> list;
	StringBuilder sb = new StringBuilder();
	String ssid, security, name, bssid, lengt, connectedSsid, state, wifiState;
	int level, signalLevel, strength;
	final Context context = this;
	int pos;
	EditText etPass;
	Dialog dialog1;
	private RevMob revmob;
	
	 int flag=0;
	public ListActivity() {
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		mainWifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		if (mainWifi.isWifiEnabled() == false) {
            Toast.makeText(getApplicationContext(), "wifi is disabled..making it enabled", Toast.LENGTH_LONG).show();
            mainWifi.setWifiEnabled(true);
        }
		btn = (ImageView) findViewById(R.id.btn);
		btn1 = (ImageView) findViewById(R.id.btn1);
		btn3 = (ImageView) findViewById(R.id.btn3);
		btn4 = (ImageView) findViewById(R.id.btn4);
	
		lis = (ListView) findViewById(R.id.lis);
		// This startup read of the connection is superseded on every tap, when onItemClick reads
		// it again.
		info = mainWifi.getConnectionInfo();
		list = mainWifi.getConfiguredNetworks();
		connectedSsid = info.getSSID();
		Log.v("bname", ">>>>>>>>>>>" + connectedSsid);
		strength = info.getRssi();
		receiverWifi = new WifiReceiver();
		// Registering before startScan means the first results broadcast has a receiver waiting
		// for it.
		registerReceiver(receiverWifi, new IntentFilter(
				WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		mainWifi.startScan();

		btn.setOnClickListener(this);
		btn1.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		/** RevMob */
		revmob = RevMob.start(this);

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds a single item with group 0, id 0 and order 0.
		menu.add(0, 0, 0, "Refresh");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// The item is not inspected, so any menu selection triggers a rescan and an ad.
		mainWifi.startScan();
		Config.showAd(this, revmob);
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Shared with WifiReceiver and with every ListAdapter it builds; it is cleared and refilled in
	 * place on each scan.
	 */
	ArrayList<String> ssids= new ArrayList<String>();

	WifiInfo info;
	TextView mainText;

	@Override
	protected void onPause() {
		Config.showAd(this, revmob);
		// Pairs with the registerReceiver call in onResume, so no scan broadcasts are handled
		// while the activity is paused.
		unregisterReceiver(receiverWifi);
		super.onPause();
	}

	@Override
	protected void onResume() {
		registerReceiver(receiverWifi, new IntentFilter(
				WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		
		Config.showAd(this, revmob);
		switch(v.getId()){
		case R.id.btn:
			Toast.makeText(this, "click", Toast.LENGTH_LONG).show();
			mainWifi.startScan();
			break;
		case R.id.btn1:
			Intent in = new Intent(this,Settings.class);
			startActivity(in);
			break;
		case R.id.btn3:
			Intent ihm = new Intent(this,NetMeter.class);
			startActivity(ihm);
			break;
		case R.id.btn4:
			Intent inm = new Intent(this,About.class);
			startActivity(inm);
			break;
				
		}
	}

	/**
	 * As an inner class it reads and writes the activity's mainWifi, wifiList, ssids and lis
	 * directly, but its own ssid field hides the activity's ssid.
	 */
	class WifiReceiver extends BroadcastReceiver implements AdapterView.OnItemClickListener {
		String ssid;
		public void onReceive(Context c, Intent intent) {

			// No action check is made here; the filter passed to registerReceiver names only the
			// scan-results action.
			if (ssids != null) {
				ssids.clear();
			}

			wifiList = mainWifi.getScanResults();

			// ssids is filled in wifiList order so the adapter's rows line up with the click
			// positions.
			for (int i = 0; i < wifiList.size(); i++) {
				ssid = wifiList.get(i).SSID;
				ssids.add(ssid);

			}
			
			// The list view is looked up again on every broadcast before the new adapter is
			// attached.
			lis = (ListView) findViewById(R.id.lis);
			adapter = new ListAdapter(ListActivity.this,
					Config.moreApps1, ssids, wifiList);
			lis.setAdapter(adapter);
			lis.setOnItemClickListener(this);
		}
		
		public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
			
			// The WifiManager is fetched afresh on each tap before the connection is read.
			mainWifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			info = mainWifi.getConnectionInfo();
			list = mainWifi.getConfiguredNetworks();
			connectedSsid = info.getSSID();
			// Strips the surrounding quotes that getSSID adds, e.g. "\"Home\"" becomes Home, so it
			// can be compared with the unquoted ScanResult.SSID.
			if (connectedSsid.startsWith("\"")) {
				connectedSsid = connectedSsid.substring(1, connectedSsid.length() - 1);
			}

			security = wifiList.get(position).capabilities;
			pos = position;
			name = wifiList.get(pos).SSID.toString();
			bssid = wifiList.get(pos).BSSID.toString();
			level = wifiList.get(pos).level;
			signalLevel = WifiManager.calculateSignalLevel(level, 10);
			if (name.equals(connectedSsid)) {
				state = "Connected";
			} else {
				state = "Not Connected";
				Log.v("notconnected", ">>>>>>>" + state);
			}

			Intent intt = new Intent(
					ListActivity.this.getApplicationContext(),
					DetailActivity.class);
			// These keys carry the tapped result's fields to DetailActivity.
			intt.putExtra("pos", pos);
			intt.putExtra("name", name);
			intt.putExtra("bssid", bssid);
			intt.putExtra("level", level);
			intt.putExtra("security", security);
			intt.putExtra("state", state);
			startActivity(intt);
			
		}
		
	}

	
}
