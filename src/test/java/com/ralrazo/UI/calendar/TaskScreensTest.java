/*
 * Walks a task through the HuangLi tab's task screens. menu opens the tab's popup from its anchor,
 * taps an item and returns the Activity that started. save types a name, confirms, and expects the
 * editor to finish with RESULT_OK. A task is added for today and shown in the day list once the
 * result is delivered; it is then listed, renamed through the list's editor, and removed with
 * batch delete.
 */
package com.ralrazo.UI.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.calendar.util.CalendarInfo;
import com.nd.todo.task.entity.CalendarBusiness;
import com.ralrazo.UI.R;
import com.torlenor.weather.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** From the HuangLi tab's task menu a task is added, listed, edited and batch-deleted (todo.db). */
@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest {

    /** Opens the tab's task menu and taps the item: add a task or the task list. */
    private static Activity menu(Activity huangli, int item) throws Exception {
        huangli.findViewById(R.id.huangli_anchor).performClick();
        // The latest popup for the application is taken, so the anchor click just before must be
        // what showed it.
        PopupWindow menu = shadowOf(huangli.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(item).performClick();
        return AppStart.follow();
    }

    private static void save(Activity set, String name) {
        ((EditText) set.findViewById(R.id.settask_name)).setText(name);
        set.findViewById(R.id.select_confirm).performClick();
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
    }

    private static ListView list(Activity aty) {
        return (ListView) aty.findViewById(R.id.caltasklist_list);
    }

    @Test
    public void taskIsAddedListedEditedAndDeleted() throws Exception {
        Activity huangli = AppStart.tab(AppStart.toMain(), "HuangLi");
        Activity set = menu(huangli, R.id.huangli_menu_task);
        // A new task's end defaults to today, with the system date formatted as year-month-day and
        // followed by a fixed suffix.
        assertEquals(CalendarInfo.GetSysDateInfo().getDateTime("%04d-%02d-%02d") + " 全天",
                ((TextView) set.findViewById(R.id.settask_end_time)).getText().toString());
        save(set, "买菜");
        // back on the tab, the day lists the task
        shadowOf(huangli).receiveResult(set.getIntent(), Activity.RESULT_OK, null);
        // (the day loads on its own thread)
        AppStart.waitFor("the day's task", () -> ((ListView) huangli.findViewById(R.id.listView)).getAdapter().getCount() == 1);

        Activity listAty = menu(huangli, R.id.huangli_menu_cancel);
        ListView lv = list(listAty);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("买菜", ((CalendarBusiness) lv.getAdapter().getItem(0)).getName());

        // Tapping the row opens the editor with the task; a save updates it in place.
        shadowOf(lv).performItemClick(0);
        save(AppStart.follow(), "买菜和水果");
        // The list is opened again through the menu to read the stored tasks afresh. A single
        // entry with the new name shows that the save updated the task rather than adding one.
        listAty = menu(huangli, R.id.huangli_menu_cancel);
        lv = list(listAty);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("买菜和水果", ((CalendarBusiness) lv.getAdapter().getItem(0)).getName());

        // Edit mode, select all, delete and confirm.
        listAty.findViewById(R.id.object_edit_btn).performClick();
        listAty.findViewById(R.id.select_all_view).performClick();
        listAty.findViewById(R.id.bottom_bar).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The deletion takes effect only after idling, and then the same list view must be empty.
        AppStart.idle();
        assertEquals(0, list(listAty).getAdapter().getCount());
    }
}
