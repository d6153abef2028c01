package com.ralrazo.UI.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.nd.calendar.module.IUserModule;
import com.ralrazo.CommData.AdInfo;
import com.ralrazo.CommData.OptionItem;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.R;
import com.torlenor.weather.AppStart;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J22 from the app's start: More tab, settings, the tips row: the pop-up tips settings list the tip
 * groups and open the tips manager, whose pages show each group's tip cards and switch them to
 * editing. (Nothing in the code fills the tip tables: the test stores a group and its tip.)
 */
@RunWith(RobolectricTestRunner.class)
public class PopTipsTest {

    @Test
    public void settingsAndManager() throws Exception {
        Activity more = AppStart.tab(AppStart.toMain(), "More");
        IUserModule users = ModuleController.getInstance(RuntimeEnvironment.getApplication()).getUserModule();
        ArrayList<OptionItem> groups = new ArrayList<>();
        OptionItem group = new OptionItem();
        group.type = 4;
        group.label = "小工具";
        groups.add(group);
        assertTrue(users.updateTipsGroups(groups));
        ArrayList<AdInfo> tips = new ArrayList<>();
        AdInfo widgetTip = new AdInfo();
        widgetTip.clsId = 4;
        widgetTip.adId = 3; // the home widget card
        widgetTip.adType = "0";
        widgetTip.softId = "";
        widgetTip.clicked = true;
        tips.add(widgetTip);
        assertTrue(users.updateTipsAdInfos(tips));

        // the settings screen's tips row
        more.findViewById(R.id.text_my_settings).performClick();
        Activity settings = AppStart.follow();
        settings.findViewById(2131430530).performClick(); // its tips row
        UIPopTipsConfigAty config = (UIPopTipsConfigAty) AppStart.follow();
        ListView list = (ListView) config.findViewById(R.id.list_tips);
        assertEquals(1, list.getAdapter().getCount());

        // its manage button opens the manager with the group's page and its card
        config.findViewById(R.id.btn_tips_manage).performClick();
        UIPopTipsManagerAty manager = (UIPopTipsManagerAty) AppStart.follow();
        ViewPager pages = (ViewPager) manager.findViewById(R.id.vp_tips_manager);
        assertEquals(1, pages.getAdapter().getCount());
        View card = pages.findViewById(R.id.btn_tips_ignore);
        assertNotNull("the home widget card is on the page", card);

        // edit: the button turns to done and the card offers removal
        Button action = (Button) manager.findViewById(R.id.btn_tips_action);
        action.performClick();
        assertEquals("完成", action.getText().toString());
        pages.findViewById(R.id.img_temp_tips_expand).performClick();
        assertEquals(View.VISIBLE, pages.findViewById(R.id.btn_temp_tips_remove).getVisibility());
    }
}
