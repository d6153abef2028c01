package com.ralrazo.UI.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.todo.task.entity.CalendarBusiness;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.UI.R;
import com.ralrazo.UI.huangli.UICalendarHuLiInfoAty;
import com.nd.calendar.util.CalendarInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J16: a task is added from the HuangLi task menu, listed, edited and batch-deleted (todo.db). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskScreensTest {

    private UICalendarSetTaskAty save(Intent intent, String name) {
        UICalendarSetTaskAty set = Robolectric.buildActivity(UICalendarSetTaskAty.class, intent).setup().get();
        ((EditText) set.findViewById(R.id.settask_name)).setText(name);
        set.findViewById(R.id.select_confirm).performClick();
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        return set;
    }

    private ListView list(UICalendarTaskListAty aty) {
        return (ListView) aty.findViewById(R.id.caltasklist_list);
    }

    @Test
    public void taskIsAddedListedEditedAndDeleted() {
        // The HuangLi screen's task menu opens the editor on the day shown.
        UICalendarHuLiInfoAty huangli = Robolectric.buildActivity(UICalendarHuLiInfoAty.class).setup().get();
        huangli.findViewById(R.id.huangli_anchor).performClick();
        PopupWindow menu = shadowOf(huangli.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.huangli_menu_task).performClick();
        Intent add = shadowOf(huangli).getNextStartedActivity();
        DateInfo today = CalendarInfo.GetSysDateInfo();
        UICalendarSetTaskAty set = save(add, "买菜");
        assertEquals(today.getDateTime("%04d-%02d-%02d") + " 全天",
                ((TextView) set.findViewById(R.id.settask_end_time)).getText().toString());

        UICalendarTaskListAty listAty = Robolectric.buildActivity(UICalendarTaskListAty.class).setup().get();
        ListView lv = list(listAty);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("买菜", ((CalendarBusiness) lv.getAdapter().getItem(0)).getName());

        // Tapping the row opens the editor with the task; a save updates it in place.
        shadowOf(lv).performItemClick(0);
        Intent edit = shadowOf(listAty).getNextStartedActivity();
        assertEquals(UICalendarSetTaskAty.class.getName(), edit.getComponent().getClassName());
        save(edit, "买菜和水果");
        listAty = Robolectric.buildActivity(UICalendarTaskListAty.class).setup().get();
        lv = list(listAty);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("买菜和水果", ((CalendarBusiness) lv.getAdapter().getItem(0)).getName());

        // Edit mode, select all, delete and confirm.
        listAty.findViewById(R.id.object_edit_btn).performClick();
        listAty.findViewById(R.id.select_all_view).performClick();
        listAty.findViewById(R.id.bottom_bar).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list(listAty).getAdapter().getCount());
    }
}
