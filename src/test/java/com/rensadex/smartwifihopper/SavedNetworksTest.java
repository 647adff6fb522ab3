/*
 * Tests the saved-networks tab with Home and Cafe saved and Library only in range. Tapping a row
 * opens a dialog that names the network. OK must remove that network from WifiManager's configured
 * list and from the rows, while Cancel must leave both as they were. A null configured list must
 * give an empty list.
 */
package com.rensadex.smartwifihopper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedNetworksTest {

	/**
	 * setUp assigns this before each test, so every test starts from a newly built main screen.
	 */
	private ListView list;

	@Before
	public void setUp() {
		Device.setWifi("Home,00:11:22:33:44:01,-70,[WPA2-PSK-CCMP][ESS],true,true",
				"Cafe,00:11:22:33:44:02,-45,[ESS],true,false",
				"Library,00:11:22:33:44:03,-60,[ESS],false,false");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		// Index 1 is the saved-networks tab.
		Fragment tab = main.getSupportFragmentManager().getFragments().get(1);
		list = (ListView) tab.getView().findViewById(R.id.lis);
	}

	private Dialog tapCafe() {
		shadowOf(list).performItemClick(1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Cafe", ((TextView) dialog.findViewById(R.id.txt1)).getText().toString());
		return dialog;
	}

	private static List<String> saved() {
		// Saved SSIDs keep the quotes that Device.setWifi wrapped them in, while the rows show the
		// names without quotes.
		return Device.wifi().getConfiguredNetworks().stream().map(config -> config.SSID).toList();
	}

	@Test
	public void okForgetsTheTappedNetworkNotTheConnectedOne() {
		// Library is in range but not saved, so it gets no row.
		assertEquals(List.of("Home", "Cafe"), Device.rows(list));

		tapCafe().findViewById(R.id.btnOk).performClick();
		// Home, the connected network, stays saved.
		assertEquals(List.of("\"Home\""), saved());
		assertEquals(List.of("Home"), Device.rows(list));
	}

	/** While Wi-Fi is off, Android gives null for the saved networks. */
	@Implements(WifiManager.class)
	public static class WifiOff extends ShadowWifiManager {
		@Implementation
		protected List<WifiConfiguration> getConfiguredNetworks() {
			return null;
		}
	}

	@Test
	@Config(shadows = WifiOff.class)
	public void wifiOffShowsNoSavedNetworks() {
		assertEquals(List.of(), Device.rows(list));
	}

	@Test
	public void cancelKeepsIt() {
		Dialog dialog = tapCafe();
		dialog.findViewById(R.id.btnCancel).performClick();
		assertEquals(List.of("\"Home\"", "\"Cafe\""), saved());
		assertEquals(List.of("Home", "Cafe"), Device.rows(list));
	}
}
