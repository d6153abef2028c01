package com.nd.crashcollection.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torlenor.stubs.account.AccountServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/** J54: an uncaught exception is collected by CrashHandler and uploaded by UploadCrashInfoService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashUploadTest {
	private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void restore() {
		Thread.setDefaultUncaughtExceptionHandler(previous);
	}

	/** The device is on a connected Wi-Fi network (the service sends up to five reports a round on Wi-Fi). */
	private static void onWifi(Application app) {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(cm).setActiveNetworkInfo(wifi);
		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
	}

	@Test
	public void crashIsCollectedAndUploaded() throws Exception {
		AccountServer.start();
		Application app = RuntimeEnvironment.getApplication();
		onWifi(app);
		CrashHandler.getInstance().init(app);
		Intent started = Shadows.shadowOf(app).getNextStartedService();
		assertEquals(UploadCrashInfoService.class.getName(), started.getComponent().getClassName());

		Thread worker = new Thread(() -> {
			throw new IllegalStateException("boom in worker");
		});
		worker.start();
		worker.join();
		int before = AccountServer.crashes().size();

		Robolectric.buildService(UploadCrashInfoService.class, started).create().startCommand(0, 1);
		long end = System.currentTimeMillis() + 15000;
		while (AccountServer.crashes().size() == before && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		List<JSONObject> crashes = AccountServer.crashes();
		assertEquals(before + 1, crashes.size());
		JSONObject crash = crashes.get(crashes.size() - 1);
		assertTrue(crash.getString("crash_type"), crash.getString("crash_type").contains("IllegalStateException: boom in worker"));
		assertTrue(crash.getString("crash_info").contains("CrashUploadTest"));
		// acknowledged reports are marked uploaded and not sent again
		while (!new CrashInfoSQLiteHelper(app).getCrashInfo(5).isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertTrue(new CrashInfoSQLiteHelper(app).getCrashInfo(5).isEmpty());
	}
}
