package com.rensadex.smartwifihopper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the network that was tapped in the list, from the extras that the list puts.
 */
public class DetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_activity);
		Intent intent = getIntent();
		TextView text = (TextView) findViewById(R.id.txtDetail);
		text.setText("Name: " + intent.getStringExtra("name")
				+ "\nBSSID: " + intent.getStringExtra("bssid")
				+ "\nLevel: " + intent.getIntExtra("level", 0) + " dBm"
				+ "\nSecurity: " + intent.getStringExtra("security")
				+ "\n" + intent.getStringExtra("state"));
	}
}
