package com.rensadex.smartwifihopper;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

/**
 * Started service. A loop thread triggers scans, and the receiver registered in onCreate may
 * switch to another saved network when results arrive.
 */
public class WifiService extends Service implements Runnable {

	private volatile Thread thread = null;

	private WifiManager wifi;
	private BroadcastReceiver receiver;
	private List<ScanResult> results;

	private static final String TAG = "WifiService";

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service only runs when started.
		return null;
	}

	private void startThread() {
		thread = new Thread(this);
		thread.start();
		// wifi is set after the thread starts. The thread first uses it only after its initial
		// sleep.
		wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
	}

	private void stopThread() {
		// run() ends once thread no longer names its own thread; interrupt wakes its sleep.
		Thread stopped = thread;
		thread = null;
		stopped.interrupt();
	}

	@Override
	public void onCreate() {
		try {
			/**
			 * Registering for wifi scan result broadcast here
			 */
			registerReceiver(receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context c, Intent intent) {
					results = wifi.getScanResults();


					// In dBm, a negative number: -70 gives Math.abs 70.
					int rssi = wifi.getConnectionInfo().getRssi();

					String currentConnected = wifi.getConnectionInfo().getSSID();
					// getSSID wraps a UTF-8 name in double quotes, scan result SSIDs have none.
					if (currentConnected.startsWith("\""))
						currentConnected = removeFirstLastChar(currentConnected);

					List<WifiConfiguration> savedNetworks = wifi
							.getConfiguredNetworks();

					Log.v("linkSpeed", "===============>>>>>>>>>>>>>>"
							+ rssi);

					/**
					 * Compares the current signal strength with the
					 * threshold stored in SharedPrefs
					 */
					Log.v(TAG, "rssi :: " + Math.abs(rssi));
					// Smaller absolute values are stronger signals. With threshold 25, RSSI -70
					// (70) is weaker and enters this block, and -20 (20) does not.
					if (Math.abs(rssi) > Prefs.getThreshold()) {

						/**
						 * Going through scan results once to match it with the
						 * SAVED networks on the phone. Comparison done between
						 * scan results and list returned from
						 * wifi.getConfiguredNetworks()
						 */
						for (int i = 0; i < results.size(); i++) {

							/**
							 * Matching networks from the saved networks and
							 * comparing them with ones in scan result
							 */
							// Android gives null for the saved networks while Wi-Fi is off.
							for (int j = 0; savedNetworks != null && j < savedNetworks.size(); j++) {
								// Scan result SSIDs have no quotes, while configured SSIDs do, so
								// the quotes are stripped before comparing.
								if (results.get(i).SSID.trim().equals(
										removeFirstLastChar(savedNetworks.get(j).SSID))
										&& !(results.get(i).SSID.trim()
												.equalsIgnoreCase(currentConnected.trim()))) {

									Log.v(TAG, " NEXT NETWORK ::     "
											+ results.get(i).SSID
											+ " FREQUENCY::  "
											+ Math.abs(results.get(i).level));

									/**
									 * If the matching network's signal is stronger
									 * than the set threshold (a smaller absolute
									 * level), the connection is
									 * shifted to the saved configuration, whose
									 * network ID identifies that network
									 */

									if (Math.abs(results.get(i).level) < Prefs
											.getThreshold()) {

										Log.v(TAG,
												" SHIFT NETWORK ::     "
														+ savedNetworks.get(j).SSID);
										shiftNetwork(savedNetworks.get(j));
										// One shift a scan: the first match is the one connected.
										return;
									}

								}
							}

						}

					}

				}
			}, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		} catch (Exception e) {
			Log.v(TAG, "<<<<registerReceiver Exception >>>>>" + e);
		}
	}

	/**
	 * Remove first and last character from the string passed to it and returns
	 * the trimmed String
	 */
	private String removeFirstLastChar(String value) {
		// Needs at least two characters: "\"Cafe\"" gives "Cafe".
		return value.substring(1, value.length() - 1).trim();
	}

	/**
	 * Disconnects and connects to a new WifiNetwork
	 */
	private void shiftNetwork(WifiConfiguration wificonfig) {
		wifi.disconnect();
		// With true, every other configured network is disabled, so reconnect can only pick this
		// one.
		wifi.enableNetwork(wificonfig.networkId, true);
		wifi.reconnect();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopThread();
		unregisterReceiver(receiver);
	}

	@Override
	public void onStart(Intent intent, int startid) {
		super.onStart(intent, startid);
		// The preferences are initialized here because the receiver and the loop both read them.
		Prefs.initPrefs(this);
		// A new start ends the loop of the one before.
		if (thread != null)
			stopThread();
		thread = new Thread(this);
		startThread();

	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void run() {
		while (thread == Thread.currentThread()) {
			try {
				/**
				 * Starting the scan after wait of user set frequency
				 */
				Thread.sleep(Prefs.getFrequency() * 60000);
				if (wifi.isWifiEnabled())
					wifi.startScan();
				else
					Log.v(TAG, "WARNING WIFI IS OFF");
			} catch (Exception e) {
				// Any exception is only logged. An interruption from stopThread ends the loop at its
				// next check.
				Log.v(TAG, "<<<<Exception >>>>>" + e);
			}

		}
	}
}
