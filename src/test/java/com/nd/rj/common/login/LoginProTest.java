package com.nd.rj.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nd.rj.common.login.entity.UserInfo;
import com.torlenor.stubs.account.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J53: the login platform signs a user in against the sign-in service and keeps the session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginProTest {

	@Test
	public void signInStoresUserAndSessionChecks() throws Exception {
		AccountServer.start();
		long uid = AccountServer.addUser("alice", "secret", "Alice A.");
		Application app = RuntimeEnvironment.getApplication();
		LoginPro login = LoginPro.getInstance(app);

		UserInfo wrong = new UserInfo();
		wrong.setUserName("alice");
		wrong.setUserPass("nope");
		StringBuilder msg = new StringBuilder();
		assertNotEquals(0, login.userLogin(1, 0, wrong, msg));
		assertTrue(msg.toString(), msg.toString().contains("wrong"));

		UserInfo user = new UserInfo();
		user.setUserName("alice");
		user.setUserPass("secret");
		assertEquals(msg.toString(), 0, login.userLogin(1, 0, user, msg));
		assertEquals(uid, user.getUapUid());
		assertEquals("Alice A.", user.getUserNickName());
		String sid = user.getSessionId();

		UserInfo last = NdLoginplatform.getInstance().getLastUserInfo(app);
		assertEquals("alice", last.getUserName());
		assertEquals(uid, last.getUapUid());
		assertTrue(NdLoginplatform.getInstance().checkSessionId(app, sid));

		login.logOut(uid, sid);
		assertFalse(NdLoginplatform.getInstance().checkSessionId(app, sid));
	}
}
