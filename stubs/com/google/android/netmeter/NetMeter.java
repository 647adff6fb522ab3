/*
 * Stand-in for com.google.android.netmeter.NetMeter, outside code that can't be had here: a screen
 * showing the device's network traffic counters from android.net.TrafficStats.
 */
package com.google.android.netmeter;

import android.app.Activity;
import android.net.TrafficStats;
import android.os.Bundle;
import android.widget.TextView;

public class NetMeter extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setPadding(32, 32, 32, 32);
		text.setText("Received: " + TrafficStats.getTotalRxBytes() + " bytes\nSent: "
				+ TrafficStats.getTotalTxBytes() + " bytes");
		setContentView(text);
	}
}
