package com.ralrazo.UI.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.R;
import com.torlenor.stubs.weather.WeatherServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J27: the personal-info form saves a profile, then the fortune screen it was asked to open shows
 * today's fortune from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FortuneTest {

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> screen(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Test
    public void savedProfileShowsTodaysFortune() throws Exception {
        Class<? extends Activity> form = screen("com.ralrazo.UI.fortune.UIPersonalInfoAty");
        Class<? extends Activity> fortune = screen("com.ralrazo.UI.fortune.UIFortuneMainAty");
        assumeTrue("the fortune screens are not in the build yet", form != null && fortune != null);
        WeatherServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // the splash opens User.db (with its fortune tables) before any screen
        ModuleController.getInstance(app).getUserModule();
        Intent intent = new Intent(app, form).putExtra("finish_start_cls", fortune.getName());
        Activity info = Robolectric.buildActivity(form, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) info.findViewById(R.id.tv_name)).setText("张三");
        info.findViewById(R.id.btn_save).performClick();
        assertTrue(info.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(fortune.getName(), next.getComponent().getClassName());

        Activity aty = Robolectric.buildActivity(fortune, next).setup().get();
        TextView summary = aty.findViewById(R.id.tv_fortune_todaysummary);
        for (int i = 0; i < 100 && summary.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(summary.getText().length() > 0);
    }
}
