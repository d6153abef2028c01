package com.ralrazo.scenelib;

import android.app.Application;

import com.nd.rj.common.login.entity.UserInfo;
import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.share.LoginManager;
import com.torlenor.stubs.scene.SceneServer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Helpers the scene tests share: the stand-in server, a signed-in user, a city, waiting for tasks. */
final class SceneTestSupport {
    private SceneTestSupport() {
    }

    static Application app() throws Exception {
        SceneServer.start();
        return RuntimeEnvironment.getApplication();
    }

    /** Signs a user in the way the account platform leaves it: the stored user with its session. */
    static UserInfo signIn(Application app, long uid, String nick) {
        UserInfo user = new UserInfo();
        user.setUapUid(uid);
        user.setSessionId("sid-" + uid);
        user.setUserName(nick);
        user.setUserNickName(nick);
        LoginManager.getInstance(app).saveUserInfo(app, user);
        return user;
    }

    /** Adds Beijing as the current city, as the city screen does. */
    static void addBeijing(Application app) {
        LocationInfo city = new LocationInfo();
        city.setLabel("北京");
        city.setIconName("101010100");
        ModuleController.getInstance(app).getUserModule().SetCityInfo(app, city, false);
        ModuleController.getInstance(app).getCityWeatherList2(app, true);
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }
}
