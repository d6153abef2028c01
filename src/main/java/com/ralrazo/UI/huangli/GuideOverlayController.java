/*
 * Shows a first-run guide overlay of hint views placed over sections of the huangli page while the
 * stored "hl_guide_390" flag is true, which is the default when the flag is unset. Construction
 * runs initViews, which hides the overlay and looks up the hint views. It also wires a click
 * listener that steps through or ends the guide, a scroll callback that reveals the finish hint,
 * and a global layout listener on the activity's main scroll view. That layout listener drives
 * showGuide, which recomputes every hint's margins from the current positions of the page
 * sections, offset by the middle flipper's lastTouchY. The activity's views and mainScrollView
 * must exist before construction.
 */
package com.ralrazo.UI.huangli;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.ralrazo.Ctrl.NDViewFlipper;
import com.ralrazo.Ctrl.ScrollListener;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.ComfunHelp;
import com.torlenor.weather.R;

public class GuideOverlayController {
    UICalendarHuLiInfoAty activity;
    View arrowTop;
    View anchorView;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    DebugLogger logger;
    FrameLayout overlay;
    public ScrollListener scrollCallback;
    /**
     * Toggled by GuideLayoutListener so that showGuide runs on every other layout pass.
     */
    boolean layoutPending = false;
    /**
     * Set when the scroll callback is bound and cleared once the user has scrolled to the bottom.
     */
    boolean scrolling = false;
    private View ziHint;
    View shichenHint;
    private View fortuneHint;
    private View huangliHint;
    /**
     * Mirrors the stored guide flag; GuideScrollClickListener sets it to false when the guide
     * ends.
     */
    public boolean enabled = false;
    View finishHint;
    View yunshiHint;

    public GuideOverlayController(UICalendarHuLiInfoAty activity) {
        this.activity = activity;
        this.logger = new DebugLogger();
        initViews();
    }

    void initViews() {
        this.overlay = (FrameLayout) this.activity.findViewById(R.id.guide_overlay);
        this.enabled = ConfigHelper.getInstance(this.activity.getApplicationContext()).loadBooleanKey("hl_guide_390", true);
        // The overlay is hidden in both cases at this point; only showGuide makes it visible.
        this.overlay.setVisibility(View.GONE);
        if (!this.enabled) {
            this.overlay.setVisibility(View.GONE);
            // Returning here leaves the hint fields null and registers no listeners, so layout
            // never triggers showGuide.
            return;
        }
        this.fortuneHint = this.activity.findViewById(R.id.guide_fortune_hint);
        this.huangliHint = this.activity.findViewById(R.id.guide_huangli_hint);
        this.yunshiHint = this.activity.findViewById(R.id.guide_yunshi_hint);
        this.ziHint = this.activity.findViewById(R.id.guide_zi_hint);
        this.shichenHint = this.activity.findViewById(R.id.guide_shichen_hint);
        this.finishHint = this.activity.findViewById(R.id.guide_finish_hint);
        this.arrowTop = this.activity.findViewById(R.id.guide_arrow_top);
        // The finish hint stays invisible until the user reaches the bottom, either by scrolling
        // or by tapping through the stops.
        this.finishHint.setVisibility(View.INVISIBLE);
        this.anchorView = this.activity.findViewById(R.id.guide_anchor);
        bindCloseClick();
        bindScrollCallback();
        registerLayoutListener();
    }

    void bindCloseClick() {
        this.overlay.setOnClickListener(new GuideScrollClickListener(this));
    }

    void bindScrollCallback() {
        this.scrollCallback = new GuideScrollListener(this);
        this.scrolling = true;
    }

    void registerLayoutListener() {
        // Created once so the same instance can later be removed from the view tree observer.
        if (this.layoutListener == null) {
            this.layoutListener = new GuideLayoutListener(this);
        }
        this.activity.mainScrollView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    void showGuide() {
        this.logger.log("hl_guide  showNewGuide");
        if (!this.enabled) {
            this.overlay.setVisibility(View.GONE);
            return;
        }
        this.overlay.setVisibility(View.VISIBLE);
        View topMenuLayout = this.activity.findViewById(R.id.huangli_top_menu);
        // middleTop is the base offset added to every hint below: lastTouchY plus the top menu
        // height when that menu exists.
        int middleTop = this.activity.middleFlipperController.lastTouchY;
        if (topMenuLayout != null) {
            middleTop += topMenuLayout.getHeight();
        }
        NDViewFlipper middleFlipper = this.activity.middleFlipper;
        View mScrollContent_middle = this.activity.findViewById(R.id.guide_scroll_middle);
        // The arrow sits 80 dp above the top of the middle page's grid, which is found by
        // subtracting gridHeight from middleTop.
        int top = middleTop - this.activity.middleFlipperController.currentPage().gridHeight;
        FrameLayout.LayoutParams finishLayoutParams = (FrameLayout.LayoutParams) this.arrowTop.getLayoutParams();
        finishLayoutParams.topMargin = top - ComfunHelp.dip2px(80.0f);
        this.arrowTop.setLayoutParams(finishLayoutParams);
        this.arrowTop.setVisibility(View.VISIBLE);
        View luckTitle = this.activity.findViewById(R.id.guide_luck_title);
        View panelLeft = this.activity.findViewById(R.id.guide_panel_left);
        if (luckTitle.getVisibility() == View.VISIBLE) {
            int panelLeftTop = panelLeft.getTop();
            this.fortuneHint.setVisibility(View.VISIBLE);
            // Worked example at a density where 20 dp is 40 px: panelLeft top 400, luckTitle top
            // 50 and middleTop 300 give top = 400 + 50 - 40 + 300 = 710. The hint's top margin is
            // a further 20 dp less, which is 670.
            top = ((panelLeftTop + luckTitle.getTop()) - ComfunHelp.dip2px(20.0f)) + middleTop;
            FrameLayout.LayoutParams fortuneHintParams = (FrameLayout.LayoutParams) this.fortuneHint.getLayoutParams();
            fortuneHintParams.topMargin = top - ComfunHelp.dip2px(20.0f);
            fortuneHintParams.leftMargin = panelLeft.getLeft() - ComfunHelp.dip2px(70.0f);
            this.fortuneHint.setLayoutParams(fortuneHintParams);
        } else {
            this.fortuneHint.setVisibility(View.INVISIBLE);
        }
        GridView gridView = (GridView) this.activity.findViewById(R.id.guide_grid);
        View gridTitle = this.activity.findViewById(R.id.guide_grid_title);
        View childView = gridView.getChildAt(0);
        // Without a visible first grid cell the huangli hint is hidden; that cell's height is
        // needed for the margin below.
        if (childView == null || childView.getVisibility() != View.VISIBLE) {
            this.huangliHint.setVisibility(View.INVISIBLE);
        } else {
            this.huangliHint.setVisibility(View.VISIBLE);
            top = (luckTitle.getTop() + gridTitle.getTop()) + middleTop;
            FrameLayout.LayoutParams huangliHintParams = (FrameLayout.LayoutParams) this.huangliHint.getLayoutParams();
            huangliHintParams.topMargin = (top - childView.getHeight()) - ComfunHelp.dip2px(17.0f);
            huangliHintParams.leftMargin = -ComfunHelp.dip2px(40.0f);
            this.huangliHint.setLayoutParams(huangliHintParams);
        }
        View topFlipperGrid = this.activity.topFlipperController.currentPage().gridView;
        if (topFlipperGrid.getVisibility() == View.VISIBLE) {
            top = topFlipperGrid.getTop();
            // Takes the vertical centre of the top flipper's grid and raises it by the hint's own
            // height, so the hint ends at that centre; middleTop and 80 dp are added afterwards.
            top = (top + (topFlipperGrid.getHeight() / 2)) - this.yunshiHint.getHeight();
            FrameLayout.LayoutParams yunshiHintParams = (FrameLayout.LayoutParams) this.yunshiHint.getLayoutParams();
            yunshiHintParams.topMargin = top + middleTop + ComfunHelp.dip2px(80.0f);
            this.yunshiHint.setLayoutParams(yunshiHintParams);
            this.yunshiHint.setVisibility(View.VISIBLE);
        } else {
            this.yunshiHint.setVisibility(View.INVISIBLE);
        }
        View rlJiShen = this.activity.findViewById(R.id.rl_jishen);
        // finishTop tracks the bottom of the zi hint, so the finish hint lands 30 dp below it.
        // When rl_jishen is hidden, finishTop is 0 and the finish hint sits 30 dp from the
        // overlay's top.
        int finishTop;
        if (rlJiShen.getVisibility() == View.VISIBLE) {
            top = rlJiShen.getBottom();
            FrameLayout.LayoutParams ziHintParams = (FrameLayout.LayoutParams) this.ziHint.getLayoutParams();
            ziHintParams.topMargin = top + middleTop;
            this.ziHint.setLayoutParams(ziHintParams);
            this.ziHint.setVisibility(View.VISIBLE);
            finishTop = top + middleTop + this.ziHint.getHeight();
        } else {
            this.ziHint.setVisibility(View.INVISIBLE);
            finishTop = 0;
        }
        View rlShiChen = this.activity.findViewById(R.id.third_view);
        View topFlipperTitle = this.activity.topFlipperController.currentPage().titleView;
        if (rlShiChen.getVisibility() == View.VISIBLE) {
            // 85 percent of the scroll view width is used as a vertical distance. For a 1080 px
            // wide view that adds 918 px, then 73 dp more, and the margin below subtracts 45 dp.
            top = (topFlipperTitle.getTop() + rlShiChen.getTop()) + ((int) (((float) this.activity.mainScrollView.getWidth()) * 0.85f));
            top += ComfunHelp.dip2px(73.0f);
            FrameLayout.LayoutParams shichenHintParams = (FrameLayout.LayoutParams) this.shichenHint.getLayoutParams();
            shichenHintParams.topMargin = (top + middleTop) - ComfunHelp.dip2px(45.0f);
            this.shichenHint.setLayoutParams(shichenHintParams);
            this.shichenHint.setVisibility(View.VISIBLE);
        } else {
            this.shichenHint.setVisibility(View.INVISIBLE);
        }
        FrameLayout.LayoutParams finishLayoutParams2 = (FrameLayout.LayoutParams) this.finishHint.getLayoutParams();
        finishLayoutParams2.topMargin = ComfunHelp.dip2px(30.0f) + finishTop;
        this.finishHint.setLayoutParams(finishLayoutParams2);
    }
}
