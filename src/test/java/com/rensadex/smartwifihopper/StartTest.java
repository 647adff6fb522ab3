/*
 * Tests the splash screen and the main screen. With the location permissions granted, the splash
 * must start MainActivity after a delay, not at once. When the user denies them, it must show a
 * toast and start nothing. The main screen must show two titled tabs, start WifiService and open
 * More from its menu.
 */
package com.rensadex.smartwifihopper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensMainScreenAfterItsTimerWhenPermissionsAreGranted() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Config.permissions);
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// Nothing has started yet, so MainActivity must come from a later step that awaitStarted
		// waits for.
		assertNull(shadowOf(splash).getNextStartedActivity());

		assertEquals(MainActivity.class.getName(),
				Device.awaitStarted(splash).getComponent().getClassName());
	}

	@Test
	public void splashStaysWhenPermissionsAreRefused() throws Exception {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// The permission dialog, where the user taps Deny.
		shadowOf(splash).getNextStartedActivity();
		int[] denied = { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED };
		// Passes two denied results, one for each entry of Config.permissions, with 101 as the
		// request code.
		splash.onRequestPermissionsResult(101, Config.permissions, denied);

		assertEquals("permissions not given!", ShadowToast.getTextOfLatestToast());
		// Null means nothing was started within 5 s of real time.
		assertNull(Device.awaitStarted(splash));
	}

	@Test
	public void mainScreenShowsBothTabsStartsTheServiceAndOpensMore() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("Networks in range", pager.getAdapter().getPageTitle(0));
		assertEquals("Saved networks", pager.getAdapter().getPageTitle(1));
		assertEquals(2, main.getSupportFragmentManager().getFragments().size());
		assertEquals(WifiService.class.getName(), shadowOf(main).getNextStartedService()
				.getComponent().getClassName());

		shadowOf(main).clickMenuItem(0);
		assertEquals(More.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
