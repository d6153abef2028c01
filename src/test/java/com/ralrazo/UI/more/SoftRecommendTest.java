package com.ralrazo.UI.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ListView;

import com.IxleTix.xp.Item;
import com.ralrazo.UI.R;
import com.torlenor.stubs.market.MarketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J29: the recommended-software page lists the recommendation server's apps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoftRecommendTest {

    @Test
    public void promotionPageListsTheServersApps() throws Exception {
        MarketServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PromotPage page = new PromotPage(activity);
        activity.setContentView(page.getView());
        page.refresh();
        ListView list = page.getView().findViewById(R.id.promot_lv);
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() <= list.getFooterViewsCount()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertEquals("Quick Notes", ((Item) list.getAdapter().getItem(0)).title);
    }
}
