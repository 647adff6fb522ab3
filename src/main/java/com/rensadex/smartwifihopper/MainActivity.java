/*
 * Sets up the main screen as a pager of two fragment tabs, with scan results first and saved
 * networks second. It starts the Wi-Fi service each time the activity is created. Its options menu
 * holds one item, and choosing any item opens the More screen.
 */
package com.rensadex.smartwifihopper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Main screen: two tabs, the networks in range and the saved networks. It starts the service that
 * hops to a better saved network.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Position 0 is the networks-in-range tab and any other position gets the
				// saved-networks fragment, so getCount must stay at 2 and match getPageTitle.
				return position == 0 ? new GamesFragment() : new MoviesFragment();
			}

			@Override
			public int getCount() {
				return 2;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return position == 0 ? "Networks in range" : "Saved networks";
			}
		});
		startService(new Intent(this, WifiService.class));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, "More Apps");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item chosen is not checked, because the menu built above adds only one.
		startActivity(new Intent(this, More.class));
		return true;
	}
}
