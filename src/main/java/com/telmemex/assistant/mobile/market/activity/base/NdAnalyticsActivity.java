/*
 * Keeps a download-count badge and an optional view pager in step with bus events and the activity
 * lifecycle, as a base for other activities. onCreate registers for event types 5 and 4, and
 * onDestroy removes both. Each event runs refresh, an empty hook for subclasses, then updates the
 * badge. Icons under the decor view are released in onStop and reloaded in onRestart.
 */
package com.telmemex.assistant.mobile.market.activity.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.LazyViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.config.BaseEvent;
import com.telmemex.assistant.mobile.market.config.EventBus;
import com.telmemex.assistant.mobile.market.config.EventListener;
import com.telmemex.assistant.mobile.market.download.DownloadMgr;
import com.telmemex.assistant.mobile.market.image.IconLoader;
import com.telmemex.assistant.mobile.market.widget.WaitDialog;

public abstract class NdAnalyticsActivity extends Activity implements EventListener {

    @Override
    public void onEvent(int eventType, BaseEvent event) {
        refresh();
        updateSearchTipCount();
    }

    public void refresh() {

    }

	public void updateSearchTipCount() {
		// findViewById returns null when the current layout has no badge, so layouts without it
		// are skipped.
		TextView tip = (TextView) findViewById(R.id.market_manage_search_tip_count);
		if (tip != null) {
			int count = DownloadMgr.getTaskCount();
			// A count of zero hides the badge instead of showing "0"; with 3 tasks it shows "3".
			if (count == 0) {
				tip.setVisibility(View.GONE);
			} else {
				tip.setVisibility(View.VISIBLE);
				tip.setText(String.valueOf(count));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// Android requires this before content is set, so subclasses must call setContentView
			// after super.onCreate.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			EventBus.addListener(5, this);
			EventBus.addListener(4, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.removeListener(5, this);
		EventBus.removeListener(4, this);
		WaitDialog.hideWait();
		super.onDestroy();
	}

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the images that onStop released.
        IconLoader.reloadImages(this, getWindow().getDecorView());
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            LazyViewPager ldvf = (LazyViewPager) findViewById(R.id.market_viewflow);
            if (ldvf != null) {
                PagerAdapter adt = ldvf.getAdapter();
                if (adt != null) {
                    // Rebuilds the pages on every resume, so they reflect changes made while the
                    // activity was hidden.
                    adt.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
	@Override
	protected void onStop() {
		super.onStop();
		IconLoader.releaseImages(getWindow().getDecorView());
	}
}
