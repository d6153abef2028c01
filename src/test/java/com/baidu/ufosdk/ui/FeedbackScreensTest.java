/*
 * Follows the feedback path from the More tab through settings into the FAQ activity and waits
 * until its web view loads a URL that carries UfoSDK's client id. It then taps a control that
 * starts the drawing activity with a screenshot byte array and builds that activity from the
 * captured intent. Finally it checks that the drawing screen finishes with RESULT_OK and a
 * non-empty shot extra.
 */
package com.baidu.ufosdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.baidu.ufosdk.UfoSDK;
import com.ralrazo.UI.R;
import com.ralrazo.UI.setting.UISettingAty;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * More -> settings -> feedback opens the FAQ screen through UfoSDK; it loads the client's page and
 * hands a screenshot to the annotation screen, which returns the marked picture.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackScreensTest {

	@Test
	public void settingsOpenFaqThenAnnotation() throws Exception {
		Activity more = AppStart.tab(AppStart.toMain(), "More");
		more.findViewById(R.id.text_my_settings).performClick();
		Activity settings = AppStart.follow(UISettingAty.class);
		settings.findViewById(2131430534).performClick();
		FeedbackFaqActivity faq = AppStart.follow(FeedbackFaqActivity.class);

		String url = null;
		// Polls up to 20 idle rounds until the shadow web view reports a loaded URL. If it is
		// still null after all of them, the next assertion fails.
		for (int i = 0; i < 20 && url == null; i++) {
			AppStart.idle();
			url = Shadows.shadowOf(faq.webView).getLastLoadedUrl();
		}
		assertNotNull("FAQ page requested", url);
		// The length check stops an empty client id from passing, because contains("clientid=")
		// would then match any URL that has the bare key.
		assertTrue(url, UfoSDK.clientId.length() > 0 && url.contains("clientid=" + UfoSDK.clientId));

		faq.findViewById(2131296261).performClick();
		Intent draw = Shadows.shadowOf(faq).getNextStartedActivity();
		assertEquals(FeedbackDrawActivity.class.getName(), draw.getComponent().getClassName());
		assertTrue(draw.getByteArrayExtra("shot").length > 0);

		// Building from the captured intent hands the screenshot extra to the drawing screen the
		// same way the real start would.
		FeedbackDrawActivity drawScreen = Robolectric.buildActivity(FeedbackDrawActivity.class, draw).setup().get();
		assertNotNull("screenshot shown for marking", drawScreen.drawView);
		drawScreen.findViewById(2131230723).performClick();
		AppStart.idle();
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(drawScreen).getResultCode());
		assertTrue(Shadows.shadowOf(drawScreen).getResultIntent().getByteArrayExtra("shot").length > 0);
		assertTrue(drawScreen.isFinishing());
	}
}
