/*
 * Tests the networks-in-range list, both on the main screen's first tab and in ListActivity, with
 * three scanned networks: one saved and connected, one saved, and one unnamed. Tapping a row must
 * start DetailActivity with that network's fields as extras, and the tab's buttons must open their
 * screens. ListActivity's menu item must reload the list from a new scan.
 */
package com.rensadex.smartwifihopper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.netmeter.NetMeter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworksTest {

	/**
	 * Rows keep the scan order and show the SSID followed by the capabilities; the third network
	 * has no name and must show as UnKnown.
	 */
	private static final List<String> ROWS = List.of("Home [WPA2-PSK-CCMP][ESS]", "Cafe [ESS]",
			"UnKnown [WPA2-PSK-CCMP][ESS]");

	@Before
	public void setUp() {
		// The levels are -70, -45 and -85 dBm; Home and Cafe are saved, and only Home is
		// connected.
		Device.setWifi("Home,00:11:22:33:44:01,-70,[WPA2-PSK-CCMP][ESS],true,true",
				"Cafe,00:11:22:33:44:02,-45,[ESS],true,false",
				",00:11:22:33:44:03,-85,[WPA2-PSK-CCMP][ESS],false,false");
	}

	private static Fragment networksTab() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		// After the looper idles, index 0 is the networks-in-range tab.
		return main.getSupportFragmentManager().getFragments().get(0);
	}

	private static Intent tap(Activity activity, ListView list, int position) {
		shadowOf(list).performItemClick(position);
		// Returns null when the tap starts nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void scanListsNetworksAndATapShowsTheDetail() {
		Fragment tab = networksTab();
		ListView list = (ListView) tab.getView().findViewById(R.id.lis);
		assertEquals(ROWS, Device.rows(list));

		Intent home = tap(tab.getActivity(), list, 0);
		assertEquals(DetailActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("Home", home.getStringExtra("name"));
		assertEquals("00:11:22:33:44:01", home.getStringExtra("bssid"));
		assertEquals(-70, home.getIntExtra("level", 0));
		assertEquals("[WPA2-PSK-CCMP][ESS]", home.getStringExtra("security"));
		// Home is Connected because it matches the connection info that Device set; Cafe is saved
		// but not connected, so it must read Not Connected.
		assertEquals("Connected", home.getStringExtra("state"));
		Intent cafe = tap(tab.getActivity(), list, 1);
		assertEquals("Not Connected", cafe.getStringExtra("state"));

		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, home).setup().get();
		assertEquals("Name: Home\nBSSID: 00:11:22:33:44:01\nLevel: -70 dBm\n"
				+ "Security: [WPA2-PSK-CCMP][ESS]\nConnected",
				((TextView) detail.findViewById(R.id.txtDetail)).getText().toString());
	}

	@Test
	public void buttonsOpenSettingsNetMeterAndAbout() {
		Fragment tab = networksTab();
		int[] buttons = { R.id.btn1, R.id.btn3, R.id.btn4 };
		// Each button must open the screen at the same index in this array.
		Class<?>[] screens = { Settings.class, NetMeter.class, About.class };
		for (int i = 0; i < buttons.length; i++) {
			tab.getView().findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(tab.getActivity()).getNextStartedActivity()
					.getComponent().getClassName());
		}
	}

	@Test
	public void listActivityListsTheSameAndRefreshes() {
		ListActivity activity = Robolectric.setupActivity(ListActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(R.id.lis);
		assertEquals(ROWS, Device.rows(list));
		assertEquals("Connected", tap(activity, list, 0).getStringExtra("state"));

		Device.setWifi("Library,00:11:22:33:44:04,-60,[ESS],false,false");
		// Menu item 0 must rescan, so the rows must follow the new one-network scan and drop the
		// first three.
		shadowOf(activity).clickMenuItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("Library [ESS]"), Device.rows((ListView) activity.findViewById(R.id.lis)));
	}
}
