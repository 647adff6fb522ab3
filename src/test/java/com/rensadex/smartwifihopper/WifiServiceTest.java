/*
 * Tests how WifiService hops between networks. The scan helper sets the networks in Device, starts
 * the service and delivers a scan-results broadcast. The service must enable a saved network only
 * when the connected signal is below the threshold and another saved network is above it. Another
 * test checks that a new start ends the old thread, and that destroy ends the thread and stops the
 * service reacting to scans.
 */
package com.rensadex.smartwifihopper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WifiServiceTest {

	/** Starts the service as Android does, with a threshold of -60 dBm, and delivers a scan. */
	private static ServiceController<WifiService> scan(String... networks) {
		Device.setWifi(networks);
		Prefs.initPrefs(RuntimeEnvironment.getApplication());
		Prefs.setThreshold(60);
		ServiceController<WifiService> service =
				Robolectric.buildService(WifiService.class).create().startCommand(0, 1);
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		return service;
	}

	@Test
	public void weakSignalHopsToAStrongSavedNetwork() {
		scan("Home,00:11:22:33:44:01,-80,[ESS],true,true",
				"Cafe,00:11:22:33:44:02,-40,[ESS],true,false");
		int cafe = Device.wifi().getConfiguredNetworks().get(1).networkId;
		// Home at -80 is below -60 and Cafe at -40 is above it, so Cafe, the second configured
		// network, must be the one enabled.
		assertEquals(cafe, (int) shadowOf(Device.wifi()).getLastEnabledNetwork().first);
	}

	@Test
	public void noHopFromAStrongSignalNorToAWeakNetwork() {
		scan("Home,00:11:22:33:44:01,-50,[ESS],true,true",
				"Cafe,00:11:22:33:44:02,-40,[ESS],true,false");
		// Home at -50 is above the threshold, so the service must not hop.
		assertNull(shadowOf(Device.wifi()).getLastEnabledNetwork());

		scan("Home,00:11:22:33:44:01,-80,[ESS],true,true",
				"Cafe,00:11:22:33:44:02,-70,[ESS],true,false");
		// Cafe at -70 is also below -60, so there is no better network to hop to.
		assertNull(shadowOf(Device.wifi()).getLastEnabledNetwork());

		// Another access point of the connected network is no network to hop to.
		scan("Home,00:11:22:33:44:01,-80,[ESS],true,true",
				"Home,00:11:22:33:44:09,-40,[ESS],false,false");
		assertNull(shadowOf(Device.wifi()).getLastEnabledNetwork());
	}

	private static Thread loop(ServiceController<WifiService> service) throws Exception {
		// Reads the service's private thread field by reflection, so renaming that field breaks
		// this helper.
		Field field = WifiService.class.getDeclaredField("thread");
		field.setAccessible(true);
		return (Thread) field.get(service.get());
	}

	@Test
	public void aNewStartEndsTheOldLoopAndDestroyEndsLoopAndReceiver() throws Exception {
		ServiceController<WifiService> service = scan();
		Thread first = loop(service);
		service.startCommand(0, 2);
		first.join(5000);
		assertFalse(first.isAlive());

		Thread second = loop(service);
		// Destroy must end the second thread and, as checked below, stop the service from handling
		// scan broadcasts.
		service.destroy();
		second.join(5000);
		assertFalse(second.isAlive());

		Device.setWifi("Home,00:11:22:33:44:01,-80,[ESS],true,true",
				"Cafe,00:11:22:33:44:02,-40,[ESS],true,false");
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// No network may be enabled after destroy, even though this scan would otherwise make Cafe
		// the choice.
		assertNull(shadowOf(Device.wifi()).getLastEnabledNetwork());
	}
}
