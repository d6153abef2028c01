package com.nd.commplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.commplatform.activity.SNSControlCenterActivity;
import com.nd.commplatform.login.ui.AccountBindContent;
import com.nd.commplatform.login.ui.AccountLoginContent;
import com.nd.commplatform.login.ui.BindAccountView;
import com.nd.commplatform.login.ui.ContentManager;
import com.nd.commplatform.login.ui.IdRes;
import com.nd.commplatform.login.ui.PermissionSettingContent;
import com.nd.commplatform.login.ui.PersonInfoContent;
import com.nd.commplatform.login.ui.PlatformListContent;
import com.nd.commplatform.login.ui.ThirdPartyBindContent2;
import com.ralrazo.UI.R;
import com.ralrazo.UI.setting.UISettingAccountMngAty;
import com.ralrazo.scenelib.activity.UserSceneActivity;
import com.torlenor.stubs.account.AccountServer;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From the More tab the user signs in on the account SDK's login page (a refused sign-in says why; its "other login" slot
 * lists the service's platforms and opens their sign-in panels, the register-and-bind one registering the typed account);
 * the account screen shows the nickname and opens the SDK's profile, account and permission panels, and a platform account is bound
 * from the account panel; the Scene tab's user page shows the region.
 */
@RunWith(RobolectricTestRunner.class)
public class NdCommplatformTest {

	@Test
	public void moreTabSignsInThenInfoAndPanelsShow() throws Exception {
		AccountServer.addUser("nd_erin", "secret2", "Erin");
		AccountServer.setProfile("nd_erin", "Province", "35");
		AccountServer.setProfile("nd_erin", "City", "3502");
		TabActivity main = AppStart.toMain();
		Activity more = AppStart.tab(main, "More");
		more.findViewById(R.id.text_my_user).performClick();

		SNSControlCenterActivity login = AppStart.follow(SNSControlCenterActivity.class);
		// the platform icons' last slot lists all the service's platforms
		ViewGroup icons = (ViewGroup) login.findViewById(IdRes.ndAccountLoginOther);
		AppStart.waitFor("platform icons", () -> icons.getChildCount() > 0);
		icons.getChildAt(icons.getChildCount() - 1).performClick();
		assertTrue(ContentManager.getCurrent() instanceof PlatformListContent);
		ViewGroup rows = (ViewGroup) login.findViewById(IdRes.ndAccountOtherLoginGroup);
		assertEquals(6, rows.getChildCount());
		assertEquals("用Blog帐号登录", ((TextView) rows.getChildAt(1).findViewById(IdRes.ndNameId)).getText().toString());
		// a platform the service checks opens the bind panel; one checked in the client asks for its account
		rows.getChildAt(1).findViewById(IdRes.ndInviteSinafriendLayout).performClick();
		assertTrue(ContentManager.getCurrent() instanceof AccountBindContent);
		// its form registers the typed account: a name that is taken is refused
		((EditText) login.findViewById(IdRes.ndAccountBindRegisterAccount)).setText("nd_erin");
		((EditText) login.findViewById(IdRes.ndAccountBindRegisterPassword)).setText("secret3");
		AppStart.findText(login.getWindow().getDecorView(), "完成").performClick();
		AppStart.waitFor("taken name refused", () -> "account exists".equals(ShadowToast.getTextOfLatestToast()));
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		rows.getChildAt(0).findViewById(IdRes.ndInviteSinafriendLayout).performClick();
		assertTrue(ContentManager.getCurrent() instanceof ThirdPartyBindContent2);
		assertNotNull(AppStart.findText(login.getWindow().getDecorView(), "Mail帐号登录"));
		AccountServer.addThirdAccount("mail", "erin@mail.example", "mailpw", null);
		((EditText) login.findViewById(IdRes.ndAccountSinaAccount)).setText("erin@mail.example");
		((EditText) login.findViewById(IdRes.ndAccountSinaPassword)).setText("wrong");
		AppStart.findText(login.getWindow().getDecorView(), "登录").performClick();
		AppStart.waitFor("refusal", () -> "wrong platform account or password".equals(ShadowToast.getTextOfLatestToast()));
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// a wrong password and an unknown account are refused with the service's message on the login page
		for (String name : new String[] {"nd_erin", "nd_nobody"}) {
			int toasts = ShadowToast.shownToastCount();
			((EditText) login.findViewById(IdRes.ndAccountLoginAccount)).setText(name);
			((EditText) login.findViewById(IdRes.ndAccountLoginPassword)).setText("wrong2");
			login.findViewById(IdRes.ndAccountLoginLog).performClick();
			AppStart.waitFor("refusal of " + name, () -> ShadowToast.shownToastCount() > toasts);
			assertEquals("wrong user name or password", ShadowToast.getTextOfLatestToast());
			assertTrue(ContentManager.getCurrent() instanceof AccountLoginContent);
		}
		((EditText) login.findViewById(IdRes.ndAccountLoginAccount)).setText("nd_erin");
		((EditText) login.findViewById(IdRes.ndAccountLoginPassword)).setText("secret2");
		login.findViewById(IdRes.ndAccountLoginLog).performClick();
		Activity account = AppStart.follow(UISettingAccountMngAty.class);
		assertTrue(login.isFinishing());
		assertEquals("Erin", ((TextView) account.findViewById(2131428951)).getText().toString());

		account.findViewById(2131428950).performClick();
		SNSControlCenterActivity profile = AppStart.follow(SNSControlCenterActivity.class);
		assertTrue(ContentManager.getCurrent() instanceof PersonInfoContent);
		EditText nick = (EditText) profile.findViewById(IdRes.ndMoreInfoNickname);
		for (int i = 0; i < 20 && nick.getText().length() == 0; i++) {
			AppStart.idle();
		}
		assertEquals("Erin", nick.getText().toString());
		profile.finish();

		AppStart.idle();
		account.findViewById(2131428952).performClick();
		SNSControlCenterActivity bind = AppStart.follow(SNSControlCenterActivity.class);
		assertTrue(ContentManager.getCurrent() instanceof BindAccountView);
		// the account panel's password row opens the permission panel; a tapped option is saved
		bind.findViewById(IdRes.ndMoreAccountPassword).performClick();
		AppStart.idle();
		assertTrue(ContentManager.getCurrent() instanceof PermissionSettingContent);
		View checkTip = bind.findViewById(IdRes.ndMorePermissionCheckTip), noTip = bind.findViewById(IdRes.ndMorePermissionNoTip);
		for (int i = 0; i < 20 && checkTip.getVisibility() != View.VISIBLE; i++) {
			AppStart.idle();
		}
		bind.findViewById(IdRes.ndMorePermissionNo).performClick();
		for (int i = 0; i < 20 && !"设置成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
			AppStart.idle();
		}
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, noTip.getVisibility());
		assertEquals(View.GONE, checkTip.getVisibility());
		// back on the account panel, its platforms row lists the platforms: the user binds a platform account
		bind.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		View platformRow = bind.findViewById(IdRes.ndMoreAccountOther);
		AppStart.waitFor("platforms row", () -> platformRow.getVisibility() == View.VISIBLE);
		platformRow.performClick();
		((ViewGroup) bind.findViewById(IdRes.ndAccountOtherLoginGroup)).getChildAt(0)
				.findViewById(IdRes.ndInviteSinafriendLayout).performClick();
		((EditText) bind.findViewById(IdRes.ndAccountSinaAccount)).setText("erin@mail.example");
		((EditText) bind.findViewById(IdRes.ndAccountSinaPassword)).setText("mailpw");
		AppStart.findText(bind.getWindow().getDecorView(), "登录").performClick();
		AppStart.waitFor("platform account bound", bind::isFinishing);

		// Scene tab -> the user's own page: the account SDK's user info gives the region
		Activity scene = AppStart.tab(main, "Scene");
		scene.findViewById(com.ralrazo.scenelib.R.id.scene_user_profile_to_me_container).performClick();
		UserSceneActivity user = AppStart.follow(UserSceneActivity.class);
		TextView city = (TextView) user.findViewById(com.ralrazo.scenelib.R.id.city);
		for (int i = 0; i < 20 && city.getText().length() == 0; i++) {
			AppStart.idle();
		}
		assertEquals("福建厦门", city.getText().toString());
	}
}
