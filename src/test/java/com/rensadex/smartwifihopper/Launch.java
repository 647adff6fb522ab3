/*
 * Runs the whole app on a simulated device. It loads Wi-Fi networks from a text file into Device,
 * starts the splash screen and answers its permission request as if the user tapped Allow. It then
 * builds the main screen from the intent that the splash started, prints each tab's title and
 * rows, and saves a PNG of the main window.
 */
package com.rensadex.smartwifihopper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Starts the app with Robolectric as its host: mvn -q test -Dtest=Launch [-Dnetworks=file].
 * It plays the device and the user, and prints what the two tabs show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		// Blank lines and lines starting with # are dropped, so the file may hold comments; every
		// other line must have the six comma-separated fields that Device.setWifi reads.
		String file = System.getProperty("networks", "src/test/resources/networks.txt");
		Device.setWifi(Files.readAllLines(Paths.get(file)).stream()
				.filter(line -> !line.isBlank() && !line.startsWith("#")).collect(Collectors.toList()));

		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
		// The user's answer is simulated only when the splash has actually asked for permissions.
		if (request != null) {
			// The user taps Allow in the permission dialog, the first screen the splash started.
			shadowOf(splash).getNextStartedActivity();
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
			int[] granted = new int[request.requestedPermissions.length];
			Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
			splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
		}
		// awaitStarted polls for up to 5 s of real time, which lets a delayed start happen; a null
		// result here fails on the next line.
		Intent main = Device.awaitStarted(splash);
		System.out.println("Splash started " + main.getComponent().getClassName());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		// Idling the main looper runs pending fragment work, so both tabs have views before their
		// lists are read.
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
			// The test does not rely on the order of the fragment list; each tab's class picks its
			// title.
			int position = tab instanceof GamesFragment ? 0 : 1;
			System.out.println("== " + pager.getAdapter().getPageTitle(position));
			for (String row : Device.rows((ListView) tab.getView().findViewById(R.id.lis))) {
				System.out.println("  " + row);
			}
		}

		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; drawing real pixels into it depends on
		// the native graphics mode set on the class.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/main-screen.png");
	}
}
