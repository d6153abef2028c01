/*
 * Starts the app and checks that startup queues UploadCrashInfoService. A crash on a worker thread
 * is then stored by the crash handler that startup installed. The service is run by hand, and the
 * test checks that the test AccountServer receives the report and that the local store has no
 * pending report left afterwards.
 */
package com.nd.crashcollection.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.torlenor.stubs.account.AccountServer;
import com.torlenor.weather.AppStart;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** The app's start installs CrashHandler; an uncaught exception is collected and UploadCrashInfoService uploads it. */
@RunWith(RobolectricTestRunner.class)
public class CrashUploadTest {

	@Test
	public void crashIsCollectedAndUploaded() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppStart.toMain();
		Intent upload = null;
		// Every queued service start is drained and the last one for the upload service is kept,
		// since startup may start other services too.
		for (Intent i; (i = Shadows.shadowOf(app).getNextStartedService()) != null;) {
			if (UploadCrashInfoService.class.getName().equals(i.getComponent().getClassName()))
				upload = i;
		}
		assertTrue("the start runs the upload service", upload != null);

		// The exception is left uncaught on its own thread, so it reaches the installed default
		// handler and not the test runner.
		Thread worker = new Thread(() -> {
			throw new IllegalStateException("boom in worker: 网络连接失败");
		});
		worker.start();
		// join makes the handler finish storing the report before the server count is read.
		worker.join();
		// Reports already on the server are counted first, so only the new one is looked for.
		int before = AccountServer.crashes().size();

		// The service is created and started with the intent startup queued, carrying the same
		// extras.
		Robolectric.buildService(UploadCrashInfoService.class, upload).create().startCommand(0, 1);
		long end = System.currentTimeMillis() + 15000;
		// The upload runs in the background, so the server is polled for up to 15 seconds.
		while (AccountServer.crashes().size() == before && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		List<JSONObject> crashes = AccountServer.crashes();
		assertEquals(before + 1, crashes.size());
		JSONObject crash = crashes.get(crashes.size() - 1);
		assertTrue(crash.getString("crash_type"), crash.getString("crash_type").contains("IllegalStateException: boom in worker: 网络连接失败"));
		assertTrue(crash.getString("crash_info").contains("CrashUploadTest"));
		// acknowledged reports are marked uploaded and not sent again
		while (!new CrashInfoSQLiteHelper(app).getCrashInfo(5).isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertTrue(new CrashInfoSQLiteHelper(app).getCrashInfo(5).isEmpty());
	}
}
