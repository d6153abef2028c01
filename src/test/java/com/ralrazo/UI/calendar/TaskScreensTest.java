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
import android.widget.TextView;

import com.nd.todo.task.entity.CalendarBusiness;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.UI.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J16: a task is added, listed, edited and batch-deleted through the task screens (todo.db). */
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
        // The HuangLi screen opens the editor with the chosen day under "time".
        Intent add = new Intent(RuntimeEnvironment.getApplication(), UICalendarSetTaskAty.class);
        add.putExtra("time", new DateInfo(2026, 12, 15));
        UICalendarSetTaskAty set = save(add, "买菜");
        assertEquals("2026-12-15 全天", ((TextView) set.findViewById(R.id.settask_end_time)).getText().toString());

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
