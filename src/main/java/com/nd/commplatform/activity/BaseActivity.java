/*
 * Activity base that hides the window title and tracks requests so they are cancelled when the
 * activity ends. Subclasses pass each request to registerReleasable. releaseAll cancels every
 * tracked request and drops the list. It runs when onPause sees the activity finishing and again
 * in onDestroy, where the already-null list makes the second pass do nothing.
 */
package com.nd.commplatform.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Window;

import com.nd.commplatform.promot_obf.BaseRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseActivity extends Activity
{

    /**
     * Raw list of BaseRequest objects, created on the first registration; null means nothing is
     * tracked or everything has already been released.
     */
    private List releasables;
    private AlertDialog dialog;

    private void releaseAll()
    {
        if (releasables != null)
        {
            Iterator it = releasables.iterator();
            while (it.hasNext())
            {
                BaseRequest request = (BaseRequest) it.next();
                request.cancel();
            }
            releasables.clear();
            releasables = null;
        }
    }

    /**
     * A null request is skipped, but the list is still created.
     */
    protected void registerReleasable(BaseRequest obj)
    {
        if (releasables == null)
        {
            releasables = new ArrayList();
        }

        if (obj != null)
        {
            releasables.add(obj);
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // requestWindowFeature must run before any content view is set, so subclasses call
        // setContentView only after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void onDestroy()
    {
        super.onDestroy();
        
        releaseAll();
    }

    protected void onPause()
    {
        super.onPause();
        if (isFinishing())
        {
            releaseAll();
        }
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void onResume()
    {
        super.onResume();
    }

    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }
}
