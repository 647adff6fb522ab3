/*
 * Lists other apps in a full-screen list built from Config.moreApps1 and Config.moreNames1, and
 * opens a store page for the row tapped. Positions 0 to 4 each map to a fixed store address opened
 * with ACTION_VIEW, and any other position does nothing.
 */
package com.rensadex.smartwifihopper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

public class More extends Activity implements AdapterView.OnItemClickListener {

	private ListView lis;
	private MainAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, otherwise the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.scanlist);
		lis = (ListView) findViewById(R.id.lis);
		
		// The adapter gets the application context rather than this activity.
		adapter = new MainAdapter(getApplicationContext(),
					Config.moreApps1, Config.moreNames1);	
		lis.setAdapter(adapter);
		lis.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		
		// Each case number must match the row order of the Config arrays, or a tap opens the wrong
		// page.
		switch(position){
		case 0:
			String url    = "https://play.google.com/store/apps/details?id=com.rensadex.sqliteeditor";
		      Intent i      = new Intent(Intent.ACTION_VIEW);
		            i.setData(Uri.parse(url));
		            startActivity(i);
		     break;
		case 1:
			String url4    = "https://play.google.com/store/apps/details?id=com.rensadex.qrcode&hl=en";
		      Intent m      = new Intent(Intent.ACTION_VIEW);
		       m.setData(Uri.parse(url4));
		       startActivity(m);
		        break;
		case 2:
			String url1    = "https://play.google.com/store/apps/details?id=com.rensadex.kidstraintap";
		      Intent j      = new Intent(Intent.ACTION_VIEW);
		       j.setData(Uri.parse(url1));
		       startActivity(j);
		       break;
		case 3:
			String url2    = "https://play.google.com/store/apps/details?id=com.rensadex.swiftrunner&hl=en";
		      Intent k      = new Intent(Intent.ACTION_VIEW);
		       k.setData(Uri.parse(url2));
		       startActivity(k);
		       break;
		case 4:
			String url3    = "https://play.google.com/store/apps/details?id=com.rensadex.droidfireworks4thjuly&hl=en";
		      Intent l     = new Intent(Intent.ACTION_VIEW);
		       l.setData(Uri.parse(url3));
		       startActivity(l);
		       break;
		}
	}
}
