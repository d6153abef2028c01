/*
 * Signs a user in through LoginPro against the test AccountServer, first with a wrong password and
 * then with the right one. It then starts the app and checks that LoginManager and the More tab
 * take that user as the app's account and that the session id is accepted. Logging out from the
 * account screen clears both the app's login state and the last stored user.
 */
package com.nd.rj.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.nd.rj.common.login.entity.UserInfo;
import com.ralrazo.UI.R;
import com.ralrazo.UI.setting.UISettingAccountMngAty;
import com.ralrazo.share.LoginManager;
import com.torlenor.stubs.account.AccountServer;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A user signed in through the login platform is the app's account at the next start (LoginManager
 * reads it back); the session checks with the sign-in service, and logging out forgets the user.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginProTest {

	@Test
	public void storedSignInIsTheAppsAccountUntilLogout() throws Exception {
		AccountServer.start();
		long uid = AccountServer.addUser("alice", "secret", "Alice A.");
		Application app = RuntimeEnvironment.getApplication();
		UserInfo wrong = new UserInfo();
		wrong.setUserName("alice");
		wrong.setUserPass("nope");
		StringBuilder msg = new StringBuilder();
		// A refused sign-in returns a nonzero code and writes the reason into msg.
		assertNotEquals(0, LoginPro.getInstance(app).userLogin(1, 0, wrong, msg));
		assertTrue(msg.toString(), msg.toString().contains("wrong"));
		UserInfo user = new UserInfo();
		user.setUserName("alice");
		user.setUserPass("secret");
		// msg is passed as the failure text, so a failed sign-in shows the service's reason.
		assertEquals(msg.toString(), 0, LoginPro.getInstance(app).userLogin(1, 0, user, msg));

		// The app starts only after the sign-in, so the More tab must read the stored user back.
		Activity more = AppStart.tab(AppStart.toMain(), "More");
		TextView name = (TextView) more.findViewById(R.id.text_my_user);
		assertEquals("alice", name.getText().toString());
		// The uid the server gave the user is the one LoginManager reports.
		assertEquals(uid, LoginManager.getInstance(app).getUapUid());
		// The session id was filled into user by the successful userLogin call above.
		assertTrue(NdLoginplatform.getInstance().checkSessionId(app, user.getSessionId()));

		name.performClick();
		Activity account = AppStart.follow(UISettingAccountMngAty.class);
		assertEquals("Alice A.", ((TextView) account.findViewById(2131428951)).getText().toString());
		account.findViewById(2131428954).performClick();
		assertFalse(LoginManager.getInstance(app).isLoggedIn());
		// After logout there is no stored user left for the next start.
		assertNull(NdLoginplatform.getInstance().getLastUserInfo(app));
	}
}
