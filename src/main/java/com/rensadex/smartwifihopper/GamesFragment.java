/*
 * Shows nearby Wi-Fi networks in a fragment and opens a detail screen for the one tapped. On view
 * creation it turns Wi-Fi on if needed, starts a scan and registers WifiReceiverNew for
 * scan-result broadcasts. Each broadcast refills ssids from the latest results and installs a
 * fresh ListAdapter on the list view. The same receiver handles row taps, reading the tapped
 * result from wifiList by position, so that list and the rows must stay in the same order. Four
 * image buttons rescan or open other screens, and every click first goes through Config.showAd.
 */
package com.rensadex.smartwifihopper;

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
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class GamesFragment extends Fragment implements View.OnClickListener{
	
	 private ImageView btn,btn1,btn3,btn4;
	private ListView lis;
	private ListAdapter adapter;
	WifiManager wifiManager;
	WifiReceiverNew wifiReceiverNew;
	List<ScanResult> wifiList;
	List<WifiConfiguration> list;
	StringBuilder sb = new StringBuilder();
	String ssid, security, name, bssid, lengt, connectedSsid, state, wifiState;
	int level, signalLevel, strength,pos;
	final Context context = getActivity();
	ListActivity.WifiReceiver receiverWifi;
	View rootView;
	EditText etPass;
	Dialog dialog1;
	private RevMob revmob;
	int flag=0;
	public GamesFragment() {
	}
	WifiInfo info;
	TextView mainText;
	 ArrayList<String> ssids= new ArrayList<String>();
	 
	/* 
	 * (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
	              Bundle savedInstanceState) {
		 
		 
		 Log.e("TAG", "--------- onCreateView ");
		
		 // rootView must be set before init() runs, because init looks up the buttons and the list
		 // view inside it.
		 rootView = inflater.inflate(R.layout.list, container, false);
		 
		 // Scan broadcasts are handled on the main thread after this method returns, and by then
		 // init has assigned lis for the receiver to use.
		 wifiinit();
		 init();		 
		 revmobStuff();
		 return rootView;
	 }

	private void wifiinit() {
		wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
		wifiReceiverNew = new WifiReceiverNew();
		// The enable request and the scan below are issued back to back, with no wait for Wi-Fi to
		// finish turning on.
		if (wifiManager.isWifiEnabled() == false) {
			Toast.makeText(getActivity().getApplicationContext(),	"wifi is disabled..making it enabled", Toast.LENGTH_LONG).show();
			wifiManager.setWifiEnabled(true);
		}
		wifiManager.startScan();
		// The receiver is registered with the host activity, not the fragment, so it must also be
		// unregistered through getActivity().
		getActivity().registerReceiver(wifiReceiverNew, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
	}
	
	private void init() {
		
		btn = (ImageView) rootView.findViewById(R.id.btn);
		btn1 = (ImageView) rootView.findViewById(R.id.btn1);
		btn3 = (ImageView) rootView.findViewById(R.id.btn3);
		btn4 = (ImageView) rootView.findViewById(R.id.btn4);
		lis = (ListView) rootView.findViewById(R.id.lis);
		
		btn.setOnClickListener(this);
		btn1.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		
	}
	
	private void revmobStuff() {
		// The session kept in revmob is what onClick passes to Config.showAd.
		revmob = RevMob.start(getActivity());
	}
	 @Override
		public void onDestroyView() {
		 super.onDestroyView();
		 // Pairs with the registration in wifiinit: each onCreateView registers a new receiver
		 // object, and this removes it along with the view.
		 getActivity().unregisterReceiver(wifiReceiverNew);
		 
		}
	

	/**
	 * Acts as both the scan-broadcast handler and the list's item-click listener, so the click
	 * handler reads the same wifiList that built the rows.
	 */
	public class WifiReceiverNew extends BroadcastReceiver implements AdapterView.OnItemClickListener{
		
		public void onReceive(Context c, Intent intent) {
			
			Log.e("TAG", "--------- onReceive ");
			String action = intent.getAction();

			// The action is checked even though the filter registered in wifiinit names only this
			// action.
			if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
			
			Log.e("TAG", "--------- action.equals ");
				// wifiList is replaced on every scan and ssids is rebuilt from it in the same order,
				// so row i and wifiList.get(i) describe the same network.
				wifiList = wifiManager.getScanResults();

				Log.e("TAG", "--------- wifiList "+wifiList);
				if (ssids != null) {
					Log.e("TAG", "--------- ssids.clear() ");
					// The list is cleared in place rather than replaced, because this same
					// ArrayList object is handed to every ListAdapter built below.
					ssids.clear();
				}

				for (int i = 0; i < wifiList.size(); i++) {
					ssid = wifiList.get(i).SSID;
					ssids.add(ssid);
					Log.e("TAG", "--------- list "+ssid);

				}
				// Connection details are refreshed on each scan; strength holds the current link's
				// RSSI in dBm.
				info = wifiManager.getConnectionInfo();
				list = wifiManager.getConfiguredNetworks();
				connectedSsid = info.getSSID();
				Log.e("bname", ">>>>>>>>>>>" + connectedSsid);
				strength = info.getRssi();
				// A new adapter is built on each scan and shares ssids and wifiList with this
				// fragment.
				adapter = new ListAdapter(getActivity(),
						Config.moreApps1, ssids, wifiList);
				lis.setAdapter(adapter);
				lis.setOnItemClickListener(this);
				adapter.notifyDataSetChanged();
			}

		}

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {
			
			info = wifiManager.getConnectionInfo();
			list = wifiManager.getConfiguredNetworks();
			connectedSsid = info.getSSID();
			// getSSID wraps a name in double quotes when it decodes as UTF-8, so "\"Home\""
			// becomes Home and can then match the unquoted ScanResult.SSID.
			if (connectedSsid.startsWith("\"")) {
				connectedSsid = connectedSsid.substring(1, connectedSsid.length() - 1);
			}

			security = wifiList.get(position).capabilities;
			pos = position;
			name = wifiList.get(pos).SSID.toString();
			bssid = wifiList.get(pos).BSSID;
			level = wifiList.get(pos).level;
			// Maps the RSSI onto 10 buckets, giving a value from 0 to 9.
			signalLevel = WifiManager.calculateSignalLevel(level, 10);
			// Only names are compared, so any scanned network sharing the connected SSID is also
			// marked Connected.
			if (name.equals(connectedSsid)) {
				state = "Connected";
			} else {
				state = "Not Connected";
				Log.v("notconnected", ">>>>>>>" + state);
			}

			Intent intt = new Intent(
					getActivity().getApplicationContext(),
					DetailActivity.class);
			// The tapped result's fields travel to DetailActivity as extras under these keys.
			intt.putExtra("pos", pos);
			intt.putExtra("name", name);
			intt.putExtra("bssid", bssid);
			intt.putExtra("level", level);
			intt.putExtra("security", security);
			intt.putExtra("state", state);
			
			startActivity(intt);
			
		}
		

	}

	@Override
	public void onClick(View v) {
		
		Log.e("TAG", "--------- onClick ");
		// The ad call runs before the switch, on every click, including ids that match no case.
		Config.showAd(getActivity(), revmob);
		switch(v.getId()){
		case R.id.btn:
			// This only requests a scan; the list changes when the results broadcast reaches
			// WifiReceiverNew.
			wifiManager.startScan();
			Toast.makeText(getActivity(), "please wait, scanning wifi list", Toast.LENGTH_SHORT).show();
			break;
			
		case R.id.btn1:
			Intent in = new Intent(getActivity(),Settings.class);
			startActivity(in);
			break;
			
		case R.id.btn3:
			Intent ihm = new Intent(getActivity(),NetMeter.class);
			startActivity(ihm);
			break;
			
		case R.id.btn4:
			Intent inm = new Intent(getActivity(),About.class);
			startActivity(inm);
			break;
				
		}
	}

	

}
