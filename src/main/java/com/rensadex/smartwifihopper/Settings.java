/*
 * Screen for editing the threshold and frequency kept by Prefs. onCreate initialises Prefs before
 * anything reads it and wires the Save and Cancel buttons to onClick. It also starts RevMob, whose
 * instance is passed to Config.showAd on creation and on every click. Save stores both values only
 * when both fields hold text, then clears the fields and confirms with a toast.
 */
package com.rensadex.smartwifihopper;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.revmob.RevMob;

public class Settings extends Activity implements View.OnClickListener {
	private EditText etThresh, etFreq;
	private Button btnSave, btnCancel;
	private PendingIntent pendingIntent;
	private RevMob revmob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.settings_activity);

		etThresh = (EditText) findViewById(R.id.etThresh);
		etFreq = (EditText) findViewById(R.id.etFreq);
		btnSave = (Button) findViewById(R.id.btnSave);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		// Must come before the Prefs reads below, which would otherwise use null fields.
		Prefs.initPrefs(this);

		btnSave.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		Log.v("Threshold", "====>>>>>> " + Prefs.getThreshold());
		Log.v("Frequency", "====>>>>>> " + Prefs.getFrequency());

		revmob = RevMob.start(this);

		Config.showAd(this, revmob);

	}

	@Override
	public void onClick(View view) {
		Config.showAd(this, revmob);
		switch (view.getId()) {
		case R.id.btnCancel:
			finish();
			break;
		case R.id.btnSave:

			// matches("") is true only for empty text, so whitespace or non-numeric text passes
			// this check and reaches Integer.parseInt, which throws NumberFormatException on it.
			if (!etThresh.getText().toString().matches("")
					&& !etFreq.getText().toString().matches("")) {

				Prefs.setThreshold(Integer.parseInt(etThresh.getText()
						.toString()));
				Prefs.setFrequency(Integer.parseInt(etFreq.getText().toString()));

				Log.v("thresh", "============" + Prefs.getThreshold());
				Log.v("freq", "============" + Prefs.getFrequency());

				etThresh.setText("");
				etFreq.setText("");
				Toast.makeText(getApplicationContext(), "Saved",
						Toast.LENGTH_LONG).show();

			} else {
				Toast.makeText(getApplicationContext(), "Fill Information",
						Toast.LENGTH_LONG).show();
			}
			break;

		}

	}

}
