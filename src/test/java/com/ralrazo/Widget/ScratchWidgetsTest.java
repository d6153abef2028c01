package com.ralrazo.Widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScratchWidgetsTest {
    public static class P extends AppWidgetProvider {}
    @Test
    public void t() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager m = AppWidgetManager.getInstance(app);
        int layout = android.R.layout.simple_list_item_1;
        int id = shadowOf(m).createWidget(P.class, layout);
        System.out.println("ids=" + java.util.Arrays.toString(m.getAppWidgetIds(new ComponentName(app, P.class))));
        RemoteViews rv = new RemoteViews(app.getPackageName(), layout);
        rv.setTextViewText(android.R.id.text1, "hello");
        m.updateAppWidget(new ComponentName(app, P.class), rv);
        View v = shadowOf(m).getViewFor(id);
        System.out.println("view text=" + ((TextView) v.findViewById(android.R.id.text1)).getText());
    }
}
