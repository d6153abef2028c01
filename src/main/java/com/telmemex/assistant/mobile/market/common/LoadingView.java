/*
 * Provides the panel a list shows while loading or empty, in one of three states. Waiting shows a
 * spinner and a random tip. Failed shows an image, the failure text and a click listener. Notice
 * shows a notice image, the caller's text and the listener, or a custom view instead when one was
 * given. attachTo places the container next to the list as its empty view and registers a
 * DataObserver. The state setters apply a change at once only while the child views exist, and
 * otherwise showLoading applies it when the container is attached.
 */
package com.telmemex.assistant.mobile.market.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;

import java.util.Random;

public class LoadingView {
    /**
     * This is a LoadingLayout, which calls back into this object on attach and detach.
     */
    LinearLayout container;
    /**
     * These four views are null until showLoading runs and are set back to null when the container
     * is detached.
     */
    TextView noticeText;
    TextView loadingText;
    ImageView loadingImage;
    ProgressBar loadingBar;
    private Context context;
    /**
     * When set, the notice state shows this view in place of the whole loading page.
     */
    private View customNotice;
    private int state = STATE_WAITING;
    private String btnText = "";
    /**
     * Chooses a text size of 12 sp when true and 15 sp when false in showLoading.
     */
    private boolean smallText = false;
    private static final int STATE_WAITING = 0;
    private static final int STATE_FAIL = 1;
    private static final int STATE_NOTICE = 2;
    private View.OnClickListener l;

    public LoadingView(Context context) {
        this.context = context;
        initContainer();
    }

    public LoadingView(Context context, View notice) {
        this(context);
        customNotice = notice;
    }

    /**
     * There are three cases. A non-null, non-empty adapter shows the list and hides any empty
     * view. Otherwise an existing empty view is shown and the list hidden. With no empty view, the
     * list stays visible.
     */
    final void updateEmptyState(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        View empty = listView.getEmptyView();
        if(adapter != null && !adapter.isEmpty()){
            listView.setVisibility(View.VISIBLE);
            if(empty != null)
                empty.setVisibility(View.GONE);
        } else if(empty != null){
            empty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else
            listView.setVisibility(View.VISIBLE);
    }

    /**
     * The inflated page's views are not looked up here, so the child fields stay null until
     * showLoading replaces this page.
     */
    private void initContainer() {
        container = new LoadingLayout(this, context);
        container.setGravity(Gravity.CENTER);
        container.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(View.inflate(context, R.layout.market_loading_page, null));
    }

    /**
     * The case numbers match STATE_WAITING, STATE_FAIL and STATE_NOTICE. The waiting state clears
     * the click listener so that taps do nothing. It needs a non-empty tips array, because
     * nextInt(0) throws IllegalArgumentException.
     */
    private void applyState() {
        switch (state) {
            case 0: {
                loadingImage.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.VISIBLE);
                noticeText.setVisibility(View.GONE);
                Random rand = new Random();
                String[] tips = context.getResources().getStringArray(R.array.market_load_tips);
                String tip = tips[rand.nextInt(tips.length)];
                loadingText.setText(tip);
                container.setOnClickListener(null);
                break;
            }

            case 1: {
                loadingImage.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.VISIBLE);
                noticeText.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                loadingText.setText(R.string.market_loading_failed);
                container.setOnClickListener(l);
                break;
            }

            case 2: {
                loadingImage.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.VISIBLE);
                noticeText.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                loadingImage.setImageResource(R.drawable.market_list_load_notice);
                loadingText.setText(btnText);
                container.setOnClickListener(l);
                break;
            }
        }
    }

    /**
     * Any earlier content is removed first, including a custom notice view, and the child
     * references are then taken from the new page.
     */
    public void showLoading() {
        container.removeAllViews();
        View view = View.inflate(context, R.layout.market_loading_page, null);
        container.addView(view);
        loadingImage = ((ImageView) view.findViewById(R.id.market_loading_image));
        loadingBar = ((ProgressBar) view.findViewById(R.id.market_gf_loading));
        loadingText = ((TextView) view.findViewById(R.id.market_loading_text));
        noticeText = ((TextView) view.findViewById(R.id.market_notic_text));
        if(smallText){
            loadingText.setTextSize(12F);
            noticeText.setTextSize(12F);
        } else {
            loadingText.setTextSize(15F);
            noticeText.setTextSize(15F);
        }
        applyState();
    }

    /**
     * Stores the listener for the failed state. The state is applied now only if the child views
     * exist.
     */
    public void showRetry(android.view.View.OnClickListener l) {
        state = STATE_FAIL;
        this.l = l;
        if(loadingImage != null)
            applyState();
    }

    /**
     * With a custom notice, that view replaces the content and applyState is not called. Without
     * one, the standard notice state is applied if the child views exist.
     */
    public void showNotice(String btnText, android.view.View.OnClickListener l) {
        state = STATE_NOTICE;
        this.l = l;
        this.btnText = btnText;
        if(customNotice != null){
            container.removeAllViews();
            container.addView(customNotice);
        } else 
        if(loadingImage != null)
            applyState();
    }

    /**
     * The list must already have a parent ViewGroup and an adapter, or this throws
     * NullPointerException. The container starts GONE, and from then on updateEmptyState, run
     * through the DataObserver, switches visibility between the list and the container.
     */
    public void attachTo(final ListView listView) {
        container.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(container);
        listView.setEmptyView(container);
        ((ViewGroup) listView.getParent()).requestChildFocus(listView, container);
        listView.getAdapter().registerDataSetObserver(new DataObserver(this, listView));
    }

    public View getContainer() {
        return container;
    }

    /**
     * Goes back to the waiting state with its spinner and a new random tip, and removes the click
     * listener.
     */
    public void resetToLoading() {
        state = STATE_WAITING;
        if(loadingImage != null)
            applyState();
    } 
}
