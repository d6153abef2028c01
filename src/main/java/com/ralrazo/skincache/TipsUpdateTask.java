/*
 * Marks each shown tip id as shown through the user module, off the UI thread.
 * TipsHelper.reportTipsShown starts it with the ids collected before the popup appears.
 */
package com.ralrazo.skincache;

import android.content.Context;

import com.ralrazo.Control.ModuleController;

import java.util.Iterator;
import java.util.List;

class TipsUpdateTask implements Runnable
{

    TipsUpdateTask(Context context, List list)
    {
        appContext = context;
        tipsList = list;
    }

    public void run()
    {
        ModuleController controller = ModuleController.getInstance(appContext);
        Integer integer;
        // The call sits in the update clause, so it runs once after each id is read. Elements must
        // be Integer.
        for(Iterator iterator = tipsList.iterator(); iterator.hasNext(); controller.getUserModule().updateTipsShowedInfos(integer, true))
            integer = (Integer)iterator.next();

    }

    private final Context appContext;
    private final List tipsList;
}
