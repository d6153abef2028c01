package com.nd.commplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdSetEnum;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.login.ui.BindAccountView;
import com.nd.commplatform.login.ui.ContentManager;
import com.nd.commplatform.login.ui.IdRes;
import com.nd.commplatform.login.ui.PersonInfoContent;
import com.torlenor.stubs.account.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J51: the account SDK's login page signs in against the platform service; the user's info
 * shows and the profile and account panels open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NdCommplatformTest {

	private static void pumpUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The host activity the SDK started from caller. */
	private static SNSControlCenterActivity host(Activity caller) {
		Intent started = shadowOf(caller).getNextStartedActivity();
		assertNotNull(started);
		return Robolectric.buildActivity(SNSControlCenterActivity.class, started).setup().get();
	}

	@Test
	public void loginPageSignsInThenInfoAndPanelsShow() throws Exception {
		AccountServer.start();
		long uid = AccountServer.addUser("nd_erin", "secret2", "Erin");
		AccountServer.setProfile("nd_erin", "Province", "35");
		Application app = RuntimeEnvironment.getApplication();
		NdAppInfo info = new NdAppInfo();
		info.setCtx(app);
		info.appId = 100;
		info.appKey = "calendar";
		NdCommplatform sdk = NdCommplatform.getInstance();
		assertEquals(0, sdk.initial(0, info));
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

		int[] login = {Integer.MIN_VALUE};
		sdk.ndLogin(caller, code -> login[0] = code);
		SNSControlCenterActivity page = host(caller);
		((EditText) page.findViewById(IdRes.ndAccountLoginAccount)).setText("nd_erin");
		((EditText) page.findViewById(IdRes.ndAccountLoginPassword)).setText("secret2");
		page.findViewById(IdRes.ndAccountLoginLog).performClick();
		pumpUntil(() -> login[0] != Integer.MIN_VALUE);
		assertEquals(0, login[0]);
		assertTrue(page.isFinishing());
		assertTrue(sdk.isLogined());
		assertEquals("Erin", sdk.getLoginNickName());

		Object[] detail = {null};
		sdk.ndGetUserInfoDetail(String.valueOf(uid), 1, app, new NdCallbackListener() {
			@Override
			public void callback(int code, Object data) {
				detail[0] = code == 0 ? data : "failed " + code;
			}
		});
		pumpUntil(() -> detail[0] != null);
		assertEquals("35", ((NdUserInfo) detail[0]).getProvince());

		assertEquals(0, sdk.ndEnterSetting(NdSetEnum.SET_PERSON_INFO, caller));
		SNSControlCenterActivity profile = host(caller);
		assertTrue(ContentManager.getCurrent() instanceof PersonInfoContent);
		EditText nick = (EditText) profile.findViewById(IdRes.ndMoreInfoNickname);
		pumpUntil(() -> nick.getText().length() > 0);
		assertEquals("Erin", nick.getText().toString());
		profile.finish();

		assertEquals(0, sdk.ndEnterSetting(NdSetEnum.PASS_MANAGE, caller));
		host(caller);
		assertTrue(ContentManager.getCurrent() instanceof BindAccountView);
	}
}
