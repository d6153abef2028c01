package com.baidu.ufosdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.ufosdk.UfoSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J55: the feedback FAQ opens from UfoSDK's Intent, loads the client's page and hands a screenshot to the annotation screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackScreensTest {

	@Test
	public void faqLoadsAndFeedbackOpensAnnotation() throws Exception {
		Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
		UfoSDK.a(settings);
		Intent open = UfoSDK.c(settings);
		ActivityController<FeedbackFaqActivity> faqCtl = Robolectric.buildActivity(FeedbackFaqActivity.class, open).setup();
		FeedbackFaqActivity faq = faqCtl.get();

		String url = null;
		for (int i = 0; i < 100 && url == null; i++) {
			Thread.sleep(50);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			url = Shadows.shadowOf(faq.webView).getLastLoadedUrl();
		}
		assertNotNull("FAQ page requested", url);
		assertTrue(UfoSDK.clientId.length() > 0);
		assertTrue(url, url.contains("clientid=" + UfoSDK.clientId));

		faq.findViewById(2131296261).performClick();
		Intent draw = Shadows.shadowOf(faq).getNextStartedActivity();
		assertEquals(FeedbackDrawActivity.class.getName(), draw.getComponent().getClassName());
		assertTrue(draw.getByteArrayExtra("shot").length > 0);

		FeedbackDrawActivity drawScreen = Robolectric.buildActivity(FeedbackDrawActivity.class, draw).setup().get();
		assertNotNull("screenshot shown for marking", drawScreen.drawView);
		drawScreen.findViewById(2131230723).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(drawScreen).getResultCode());
		assertTrue(Shadows.shadowOf(drawScreen).getResultIntent().getByteArrayExtra("shot").length > 0);
		assertTrue(drawScreen.isFinishing());
	}
}
