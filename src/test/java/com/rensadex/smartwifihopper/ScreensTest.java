/*
 * Tests the Settings form and the More app list. Settings must refuse to save until both fields
 * are filled; then it must store them in Prefs, clear the fields, and close on Cancel. More must
 * list Config's app names and open a store page when a row is tapped.
 */
package com.rensadex.smartwifihopper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void settingsSavesBothFieldsOrAsksForThem() {
		Settings settings = Robolectric.setupActivity(Settings.class);
		EditText thresh = (EditText) settings.findViewById(R.id.etThresh);
		EditText freq = (EditText) settings.findViewById(R.id.etFreq);

		thresh.setText("70");
		settings.findViewById(R.id.btnSave).performClick();
		assertEquals("Fill Information", ShadowToast.getTextOfLatestToast());
		// With only the threshold field filled, nothing is saved and the stored threshold stays at
		// 25.
		assertEquals(25, Prefs.getThreshold());

		freq.setText("2");
		settings.findViewById(R.id.btnSave).performClick();
		assertEquals(70, Prefs.getThreshold());
		assertEquals(2, Prefs.getFrequency());
		// A successful save must empty both fields.
		assertEquals("", thresh.getText().toString() + freq.getText());

		settings.findViewById(R.id.btnCancel).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void moreListsFiveAppsAndOpensTheirStorePages() {
		More more = Robolectric.setupActivity(More.class);
		ListView list = (ListView) more.findViewById(R.id.lis);
		assertEquals(List.of(Config.moreNames1), Device.rows(list));

		// Row 1 is QR Code, so the intent must carry More's second store link.
		shadowOf(list).performItemClick(1);
		Intent store = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.rensadex.qrcode&hl=en",
				store.getDataString());
	}
}
