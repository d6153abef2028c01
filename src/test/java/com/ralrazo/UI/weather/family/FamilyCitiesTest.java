package com.ralrazo.UI.weather.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J21: the family picker of a city offers the default family members, keeps the ones picked for
 * the city and opens the family list, which lists them all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FamilyCitiesTest {

    @Test
    public void pickMembersUploadAndList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationInfo city = new LocationInfo();
        city.setLabel("北京");
        city.setIconName("101010100");
        assertTrue(ModuleController.getInstance(app).getUserModule().SetCityInfo(app, city, false) > 0);

        // the host screen holds the popup in its LinearLayout1; the popup's own view has the grid
        // of members and the button to the family list
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout frame = new LinearLayout(host);
        frame.setId(R.id.LinearLayout1);
        host.setContentView(frame);
        LinearLayout content = new LinearLayout(host);
        GridView grid = new GridView(host);
        grid.setId(R.id.gridView);
        content.addView(grid);
        Button manage = new Button(host);
        manage.setId(R.id.btnLeave);
        content.addView(manage);

        FamilyCityPopup popup = new FamilyCityPopup(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true, host, "101010100");
        int[] changes = {0};
        popup.setListener(() -> changes[0]++);
        popup.showAtLocation(frame, 0, 0, 0);
        assertTrue(popup.isShowing());
        assertEquals(FamilyHelper.labels.length, grid.getAdapter().getCount());

        // two members picked for the city: kept for it when the popup closes
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(2, changes[0]);
        popup.dismiss();
        assertEquals(2, FamilyStore.getInstance(app).loadFamiliesByCity("101010100").size());

        // the family list, from the popup's button
        manage.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        UIFamilyListAty list = Robolectric.buildActivity(UIFamilyListAty.class, next).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.family_list);
        assertEquals(FamilyHelper.labels.length, rows.getAdapter().getCount());
    }
}
