package com.nd.todo.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nd.todo.common.Const;
import com.nd.todo.task.entity.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** A task kept in todo.db the way the calendar's task screens keep it (TaskRepository). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TodoTaskPlatformTest {

    @Test
    public void taskIsAddedListedEditedAndDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        TodoTaskPlatform todo = TodoTaskPlatform.getInstance();
        Task task = new Task();
        task.name = "买菜";
        task.endtime = "2026-12-15 18:00:00";
        task.status = Const.STATUS.NORMAL;
        assertEquals(0, todo.insertTask(context, task, ""));
        assertTrue(task.id.length() > 0);

        ArrayList day = todo.selectTasksByTime(context, "", "2026-12-15", "2026-12-15");
        assertEquals(1, day.size());
        assertEquals("买菜", ((Task) day.get(0)).name);
        assertEquals(0, todo.selectTasksByTime(context, "", "2026-12-16", "2026-12-16").size());

        task.name = "买菜和水果";
        task.status = Const.STATUS.FINISH;
        assertEquals(0, todo.updateTask(context, task));
        Task stored = todo.selectTaskById(context, task.id);
        assertEquals("买菜和水果", stored.name);
        assertEquals(1, todo.selectAllTask(context, "", 2).size());
        assertEquals(0, todo.selectAllTask(context, "", 1).size());

        assertEquals(0, todo.deleteTask(context, task));
        assertNull(todo.selectTaskById(context, task.id));
    }
}
