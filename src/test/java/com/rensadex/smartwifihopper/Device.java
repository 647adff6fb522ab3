package com.rensadex.smartwifihopper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

/** The host's part in the tests and in Launch: the device's Wi-Fi, the clock and the screen. */
class Device {

	static WifiManager wifi() {
		return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
	}

	/** Sets the Wi-Fi from lines "SSID,BSSID,level in dBm,capabilities,saved,connected". */
	static void setWifi(List<String> lines) {
		WifiManager wifi = wifi();
		List<ScanResult> results = new ArrayList<>();
		for (String line : lines) {
			String[] field = line.split(",", -1);
			ScanResult result = new ScanResult();
			result.SSID = field[0];
			result.BSSID = field[1];
			result.level = Integer.parseInt(field[2].trim());
			result.capabilities = field[3];
			results.add(result);
			int networkId = -1;
			if (Boolean.parseBoolean(field[4].trim())) {
				WifiConfiguration config = new WifiConfiguration();
				config.SSID = "\"" + field[0] + "\"";
				networkId = wifi.addNetwork(config);
			}
			if (Boolean.parseBoolean(field[5].trim())) {
				WifiInfo info = Shadow.newInstanceOf(WifiInfo.class);
				shadowOf(info).setSSID(field[0]);
				shadowOf(info).setBSSID(field[1]);
				shadowOf(info).setRssi(result.level);
				shadowOf(info).setNetworkId(networkId);
				shadowOf(wifi).setConnectionInfo(info);
			}
		}
		shadowOf(wifi).setScanResults(results);
	}

	static void setWifi(String... lines) {
		setWifi(List.of(lines));
	}

	/** Waits, in real time, for the activity to start another; null when none does in 5 s. */
	static Intent awaitStarted(Activity activity) throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(100);
		}
		return null;
	}

	/** Each row of the list as it shows: its two texts. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			TextView second = (TextView) row.findViewById(R.id.txtPass);
			rows.add(((TextView) row.findViewById(R.id.txt1)).getText()
					+ (second.length() > 0 ? " " + second.getText() : ""));
		}
		return rows;
	}
}
