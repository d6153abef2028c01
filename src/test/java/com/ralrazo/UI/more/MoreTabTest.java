package com.ralrazo.UI.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * J25: the More tab lists the rows the server's config (act 101) names, and a row opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoreTabTest {

    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void serverRowsAreListedAndOpenTheirScreens() throws Exception {
        Class<? extends Activity> more;
        try {
            more = (Class<? extends Activity>) Class.forName("com.ralrazo.UI.more.UIMoreAty");
        } catch (ClassNotFoundException e) {
            assumeTrue("UIMoreAty is not in the build yet", false);
            return;
        }
        WeatherServer.start();
        Activity aty = Robolectric.buildActivity(more).setup().get();
        View list = aty.findViewById(R.id.my_setting_grp);
        for (int i = 0; i < 100 && findText(list, "实用工具") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View title = findText(list, "实用工具");
        assertNotNull("the server's rows are listed", title);
        ((View) title.getParent()).performClick();
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.ralrazo.UI.more.UILifeToolsAty", next.getComponent().getClassName());
    }
}
