/*
 * Tests PlatformManager's password sign-in against the test AccountServer, starting with the
 * server down. The same shared PlatformManager and one application context are used throughout, so
 * each step depends on the state the step before it left. A Reply collects each callback and pumps
 * the main looper until an answer arrives. The steps are: no server, then a wrong password, a
 * right one, and a logout.
 */
package com.nd.commplatform.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdLoginStatus;
import com.torlenor.stubs.account.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Sign-in rules: a sign-in that can't reach the service is answered once; a wrong password signs nobody in; a
 * sign-in is kept for the next start until logout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlatformManagerTest {

	/** Waits (pumping the main looper) for the reply the listener is given. */
	private static final class Reply extends NdCallbackListener {
		/**
		 * Stays null until the first callback, which is what await waits for.
		 */
		Integer code;
		Object data;
		/**
		 * Counts callbacks, so a second answer to the same request can be detected.
		 */
		int calls;

		@Override
		public void callback(int code, Object data) {
			this.code = code;
			this.data = data;
			calls++;
		}

		/**
		 * Polls for up to 10 seconds, idling the main looper every 10 ms so posted callbacks can
		 * run, and fails if no code has arrived.
		 */
		Reply await() throws InterruptedException {
			long end = System.currentTimeMillis() + 10000;
			while (code == null && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			assertNotNull("no reply", code);
			return this;
		}
	}

	@Test
	public void passwordSignInIsKeptUntilLogout() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PlatformManager pm = PlatformManager.getInstance();
		pm.setAppId(100);
		pm.setAppKey("key");
		pm.setContext(app);

		Reply down = new Reply();
		// The server has not been started yet, so this sign-in cannot reach it and must end with a
		// nonzero code.
		pm.loginAccount("nd_carol", null, "secret1", true, true, app, down);
		assertTrue(down.await().code != 0);
		// After the first answer, the looper keeps being pumped for about half a second, to catch
		// a late second callback.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(1, down.calls);

		AccountServer.start();
		long uid = AccountServer.addUser("nd_carol", "secret1", "Carol");

		Reply wrong = new Reply();
		pm.loginAccount("nd_carol", null, "nope", true, true, app, wrong);
		// With the server up, a wrong password is answered with -201 and leaves no one signed in.
		assertEquals(-201, (int) wrong.await().code);
		assertFalse(pm.isLoggedIn());

		Reply ok = new Reply();
		pm.loginAccount("nd_carol", null, "secret1", true, true, app, ok);
		assertEquals(0, (int) ok.await().code);
		assertTrue(pm.isLoggedIn());
		assertEquals(NdLoginStatus.AccountLogin, pm.getLoginStatus());
		assertEquals(String.valueOf(uid), pm.getUin());
		assertEquals("Carol", pm.getNickName());
		// With the auto-login flag passed as true, a successful sign-in is saved for the next
		// start.
		assertTrue(pm.getLoginConfig(app).isAutoLogin());
		// The account just used is first among the recent accounts.
		assertEquals("nd_carol", AccountStore.getRecentAccounts().get(0));

		Reply signedOut = new Reply();
		pm.logout(app, false);
		// loadIcon after logout is answered with -4, showing that the session is gone.
		pm.loadIcon(String.valueOf(uid), 1, app, signedOut);
		assertEquals(-4, (int) signedOut.await().code);
		assertFalse(pm.isLoggedIn());
		assertFalse(pm.getLoginConfig(app).isAutoLogin());
	}
}
