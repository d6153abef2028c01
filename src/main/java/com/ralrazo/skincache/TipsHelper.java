/*
 * Builds and shows the tips popup at the top of an activity, and decides from stored settings
 * which tips are due. showTipsPopup inflates the popup and calls showTipsInGroup. That call drops
 * ads for already installed apps and renders the first ad through addTipsToGroup. It then
 * summarizes the remaining ads with buildTipsView, removing rendered ads from payload.adInfos
 * along the way. The should* methods are independent checks on ConfigHelper keys, most requiring
 * run_count of at least 3. The save* methods write the keys that later checks read.
 */
package com.ralrazo.skincache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrazo.CommData.AdInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UI.tips.HomeWidgetTipsCard;
import com.ralrazo.UI.tips.LuckDaysTipsCard;
import com.ralrazo.UI.tips.PandaTipsView;
import com.ralrazo.Widget.WidgetHelper;
import com.ralrazo.share.LoginManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;
import com.nd.calendar.util.StringHelp;
import com.nd.rj.common.login.entity.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import com.torlenor.weather.R;

public class TipsHelper
{

    public TipsHelper()
    {
    }

    private static View buildAdView(final Activity activity, final ActionPayload payload, final AdInfo adInfo)
    {
        View view = View.inflate(activity, R.layout.tips_item_adinfo, null);
        // The display options are built once and shared by every ad view: disk caching, exact
        // scaling and RGB_565 bitmaps.
        if(imageLoader == null)
            imageLoader = (new DisplayImageOptions.Builder()).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).build();
        ImageView iconView = (ImageView)view.findViewById(R.id.tips_item_icon);
        TextView titleText = (TextView)view.findViewById(R.id.tips_item_title);
        TextView contentText = (TextView)view.findViewById(R.id.tips_item_content);
        Button button = (Button)view.findViewById(R.id.tips_item_operate);
        ImageView arrowView = (ImageView)view.findViewById(R.id.tips_item_btn_right);
        RelativeLayout buttonArea = (RelativeLayout)view.findViewById(R.id.tips_item_rl_btn);
        TipsClickListener clickListener = new TipsClickListener(adInfo, activity);
        ImageLoader.getInstance().displayImage(adInfo.adImg, iconView, imageLoader, null);
        titleText.setText(adInfo.adName);
        contentText.setText(adInfo.adTxt);
        // Three layouts: no URL shows no action, adType "1" shows the labelled operate button, and
        // any other type shows the arrow, with the arrow and the whole button area clickable.
        if(TextUtils.isEmpty(adInfo.adUrl))
        {
            button.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
        } else
        if(adInfo.adType.equals("1"))
        {
            button.setText("\u4E0B\u8F7D");
            button.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.GONE);
            button.setOnClickListener(clickListener);
            // Clears any listener on the button area so that only the operate button reacts for
            // this type.
            buttonArea.setOnClickListener(null);
        } else
        {
            button.setVisibility(View.GONE);
            arrowView.setVisibility(View.VISIBLE);
            arrowView.setOnClickListener(clickListener);
            buttonArea.setOnClickListener(clickListener);
        }
        return view;
    }

    /**
     * Returns null when the activity is finishing, adList is null, or building throws.
     */
    public static View buildTipsView(final Activity activity, final List adList, final ActionPayload payload, final PopupWindow dlg)
    {
        View tipsView;
        try
        {
            if(!activity.isFinishing() && adList != null)
            {
                tipsView = View.inflate(activity, R.layout.pop_has_more_tips, null);
                DelayedInitTask showMoreListener = new DelayedInitTask(activity);
                View entryView = tipsView.findViewById(R.id.tips_more_btn_show);
                entryView.setOnClickListener(showMoreListener);
                TextView firstNameText = (TextView)tipsView.findViewById(R.id.tips_more_textOne);
                final TextView tipSecond = (TextView)tipsView.findViewById(R.id.tips_more_textTwo);
                int adCount = adList.size();
                // With fewer than two ads the summary row is hidden and the single ad, if any, is
                // rendered in full; with none, addTipsToGroup adds nothing.
                if(adCount < 2)
                {
                    final View v = tipsView.findViewById(R.id.tips_rl_has_more);
                    v.setVisibility(View.GONE);
                    LinearLayout moreGroup = (LinearLayout)tipsView.findViewById(R.id.tips_ll_has_more);
                    // Uses payload.adInfos, not adList; both are the same list when called from
                    // showTipsInGroup.
                    addTipsToGroup(activity, payload, moreGroup);
                } else
                {
                    // With two or more ads, only the first two names are shown, plus an ellipsis
                    // when there are more. For three ads, names 0 and 1 appear and the ellipsis is
                    // visible.
                    final View adnumIcon = tipsView.findViewById(R.id.tips_ll_has_more);
                    adnumIcon.setVisibility(View.GONE);
                    firstNameText.setText(((AdInfo)adList.get(0)).adName);
                    tipSecond.setText(((AdInfo)adList.get(1)).adName);
                    tipSecond.setVisibility(View.VISIBLE);
                    if(adCount > 2)
                    {
                        final View adnum = tipsView.findViewById(R.id.tips_more_ellipsis);
                        adnum.setVisibility(View.VISIBLE);
                    }
                }
            } else
            {
                tipsView = null;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            tipsView = null;
        }
        return tipsView;
    }

    /**
     * Renders only the first ad of payload.adInfos. Ids 1, 3 and 4 construct their own card
     * objects with the group, while any other id adds a generic ad view.
     */
    private static void addTipsToGroup(Activity activity, ActionPayload payload, ViewGroup group)
    {
        View view = null;
        if(payload.adInfos.size() != 0)
        {
            AdInfo adInfo = (AdInfo)payload.adInfos.get(0);
            Object card;
            switch(adInfo.adId)
            {
            case 1:
                card = new LuckDaysTipsCard(activity, payload.luckDays, group, true);
                break;

            case 3:
                card = new HomeWidgetTipsCard(activity, group, true);
                break;

            case 4:
                card = new PandaTipsView(activity, group, true);
                break;

            default:
                view = buildAdView(activity, payload, adInfo);
                if(view != null)
                    group.addView(view);
                card = null;
                break;
            }
            // The rendered ad is removed from the payload, so buildTipsView later summarizes only
            // the ads not yet shown.
            if(card != null || view != null)
                payload.adInfos.remove(adInfo);
        }
    }

    /**
     * Removes in place each ad of type "1" whose app is already installed. index and count step
     * back after a removal so that the shifted next element is still checked. For [installed A,
     * B], A is removed at index 0, index returns to 0, and B is checked.
     */
    public static void removeInstalledTips(Context context, List list)
    {
        int count = list.size();
        for(int index = 0; index < count; index++)
        {
            AdInfo adInfo = (AdInfo)list.get(index);
            if(ComfunHelp.checkApkExist(context, adInfo.softId) && adInfo.adType.equals("1"))
            {
                list.remove(index);
                index--;
                count--;
            }
        }
    }

    /**
     * Removes only the first entry whose adId is 4, then stops.
     */
    private static void removeTipsOfType(List list, int type)
    {
        Iterator iterator = list.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            AdInfo adInfo = (AdInfo)iterator.next();
            if(adInfo.adId == 4)
            {
                list.remove(adInfo);
                // Breaking right after list.remove is needed, because advancing this iterator
                // after the list changed would throw ConcurrentModificationException.
                break;
            }
        } while(true);
    }

    public static boolean showReceiverDisabledTips(final Activity activity)
    {
        boolean result = false;
        try
        {
            // Returns false when the activity is finishing or any step throws; otherwise true.
            if(activity.isFinishing())
            {
                result = false;
            } else
            {
                ConfigHelper cfg = ConfigHelper.getInstance(activity);
                View view = View.inflate(activity, R.layout.pop_widget_disenable_tips, null);
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                PopupWindow popupwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupwindow.setBackgroundDrawable(null);
                popupwindow.setAnimationStyle(R.style.TopMenuAnimation);
                // The key listener closes the popup through BkActionClickListener; the three
                // buttons share one PassManageCallback.
                view.setOnKeyListener(new BkActionClickListener(popupwindow));
                final PassManageCallback clickListener = new PassManageCallback(popupwindow, cfg, activity);
                view.findViewById(R.id.tips_btn_close).setOnClickListener(clickListener);
                view.findViewById(R.id.tips_btn_try).setOnClickListener(clickListener);
                view.findViewById(R.id.tips_btn_fix).setOnClickListener(clickListener);
                ((TextView)view.findViewById(R.id.tips_text_2)).setText((new StringBuilder(String.valueOf(StringHelp.ToDBC("  ")))).append(activity.getString(R.string.widget_disenable_hint)).toString());
                if(!popupwindow.isShowing())
                {
                    View decorview = activity.getWindow().getDecorView();
                    Rect rect = new Rect();
                    decorview.getWindowVisibleDisplayFrame(rect);
                    // 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL, and rect.top places the popup
                    // just below the visible frame's top edge.
                    popupwindow.showAtLocation(decorview, 49, 0, rect.top);
                    // The saved time feeds the six-day gap in shouldShowReceiverTips, and
                    // saveTipsDate counts this as the day's tips.
                    cfg.saveLongKey("receiver_disabled_hint_time", System.currentTimeMillis());
                    cfg.commit();
                    saveTipsDate(activity);
                }
                result = true;
            }
        }
        catch(Exception e)
        {
        }
        return result;
    }

    private static boolean showTipsInGroup(final Activity activity, ViewGroup group, ActionPayload payload, final PopupWindow dlg)
    {
        View view;
        boolean result = true;
        // Installed download ads are dropped first, so neither the full card nor the summary shows
        // them.
        removeInstalledTips(activity, payload.adInfos);
        // The panda tip replaces the first-ad card, and its id 4 entry is removed so the summary
        // does not list it again. The flag is reset so the panda tip appears once per payload.
        if(payload.showPandaTips)
        {
            PandaTipsView pandaTips = new PandaTipsView(activity, group, true);
            if(pandaTips != null)
            {
                removeTipsOfType(payload.adInfos, 4);
                payload.showPandaTips = false;
            }
        } else
        {
            addTipsToGroup(activity, payload, group);
        }
        if(payload.adInfos.size() > 0)
        {
            view = buildTipsView(activity, payload.adInfos, payload, dlg);
            if(view != null)
            {
                // A 1.6dp dashed divider is added only when something is already above the
                // summary.
                if(group.getChildCount() > 0)
                {
                    View divider = new View(activity);
                    divider.setBackgroundResource(R.drawable.dashed_line);
                    divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ComfunHelp.dip2px(1.6F)));
                    group.addView(divider);
                }
                group.addView(view);
            }
        }
        // The popup is worth showing only if at least one view ended up in the group.
        if(group.getChildCount() > 0)
            result = true;
        else
            result = false;
        return result;
    }

    public static boolean showTipsPopup(Activity activity, ActionPayload payload)
    {
        boolean result;
        try
        {
            if(!activity.isFinishing())
            {
                View view = View.inflate(activity, R.layout.pop_all_tips, null);
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                PopupWindow popupwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupwindow.setBackgroundDrawable(null);
                popupwindow.setAnimationStyle(R.style.TopMenuAnimation);
                view.setOnKeyListener(new BkActionClickListener(popupwindow));
                // One UpdateCheckTask handles both the manager and close buttons.
                UpdateCheckTask listener = new UpdateCheckTask(activity, payload, popupwindow);
                view.findViewById(R.id.tips_btn_manager).setOnClickListener(listener);
                view.findViewById(R.id.tips_btn_close).setOnClickListener(listener);
                View decorview = activity.getWindow().getDecorView();
                Rect rect = new Rect();
                decorview.getWindowVisibleDisplayFrame(rect);
                // Ids are collected before showTipsInGroup removes entries, so every ad held on
                // entry is reported as shown, including dropped installed ones. An empty adInfos
                // makes get(0) throw, which is caught and gives false.
                ArrayList adIds = new ArrayList();
                Iterator iterator = payload.adInfos.iterator();
                do
                {
                    if(!iterator.hasNext())
                        break;
                    AdInfo adInfo = (AdInfo)iterator.next();
                    adIds.add(Integer.valueOf(adInfo.adId));
                } while(true);
                int firstClsId = ((AdInfo)payload.adInfos.get(0)).clsId;
                boolean shown = showTipsInGroup(activity, (ViewGroup)view.findViewById(R.id.tips_container), payload, popupwindow);
                if(shown)
                {
                    // The activity may finish while views are built; the popup is then not shown
                    // and false is returned.
                    if(activity.isFinishing())
                        return false;
                    popupwindow.showAtLocation(decorview, 49, 0, rect.top);
                    reportTipsShown(activity, adIds);
                    saveTipsDate(activity);
                    // The first ad's class was read before showTipsInGroup removed the shown ads.
                    if(firstClsId == 4)
                        saveTipsTime(activity);
                }
                // Returns true whenever the activity was not finishing and nothing threw, even if
                // the group stayed empty and no popup appeared.
                return true;
            }
            result = false;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Tips are due once per calendar day. The saved "yyyy-MM-dd" string is compared with today's,
     * and a missing date counts as due.
     */
    public static boolean shouldShowTips(Context context)
    {
        boolean result = false;
        String lastDate = ConfigHelper.getInstance(context).loadKey("last_show_tips_date");
        String today = ComfunHelp.getSystemDate("yyyy-MM-dd");
        if(TextUtils.isEmpty(lastDate))
            result = true;
        else
           result = !today.equals(lastDate);
        return result;
    }

    /**
     * Marks the ids as shown on a new thread so the UI thread does not wait on storage.
     */
    private static void reportTipsShown(Context context, List list)
    {
        (new Thread(new TipsUpdateTask(context, list))).start();
    }

    /**
     * The value 0x5265c00 is 86,400,000 ms, one day, so this counts whole days since saveTipsTime
     * last ran. With the default 0, days is huge and the result is true. 8 days gives true, while
     * 7.9 days truncates to 7 and gives false.
     */
    public static boolean shouldShowOtherTips(Context context)
    {
        boolean result = false;
        long lastTime = ConfigHelper.getInstance(context).loadLongKey("last_show_other_tips_date", 0L);
        long days = Math.abs(System.currentTimeMillis() - lastTime) / 0x5265c00L;
        if(days > 7L)
            result = true;
        return result;
    }

    /**
     * True only when a widget is installed, the receiver_disabled_hint flag is unset, more than 6
     * whole days passed since the last receiver hint, and ReceiverHelper.isReceiverDisabled is
     * true. Each condition is checked only if the previous one holds.
     */
    public static boolean shouldShowReceiverTips(Context context)
    {
        boolean result = false;
        boolean hasWidget = WidgetHelper.hasWidgetInstalled(context);
        if(hasWidget) {

        ConfigHelper cfg;
        boolean hintShown;
        long lastHintTime;
        long days;
        cfg = ConfigHelper.getInstance(context);
        hintShown = cfg.loadBooleanKey("receiver_disabled_hint", false);
        if(!hintShown) {

        lastHintTime = cfg.loadLongKey("receiver_disabled_hint_time", 0L);
        days = (System.currentTimeMillis() - lastHintTime) / 0x5265c00L;
        if(days > 6L) {

        result = ReceiverHelper.isReceiverDisabled(context);

        } } }
        return result;
    }

    /**
     * Due only for no user, a guest or an empty user name, after at least 3 runs, and when
     * fortune_tips_month differs from the current "yyyy-MM" month or is unset.
     */
    public static boolean shouldShowFortuneTips(Context context)
    {
        boolean result = false;
        UserInfo userinfo = LoginManager.getInstance(context).getCurrentUser();
        if(userinfo == null || userinfo.getIsGuestLogin() || TextUtils.isEmpty(userinfo.getUserName())) {

        ConfigHelper cfg = ConfigHelper.getInstance(context);
        int runCount = cfg.loadIntKey("run_count", 0);
        if(runCount >= 3) {

        String tipsMonth = cfg.loadKey("fortune_tips_month");
        String thisMonth = ComfunHelp.getSystemDate("yyyy-MM");
        if(TextUtils.isEmpty(tipsMonth) || !thisMonth.equals(tipsMonth))
            result = true;

        } }
        return result;
    }

    /**
     * Due only when no widget is installed, run_count is at least 3 and the home-widget tip has
     * not been marked shown.
     */
    public static boolean shouldShowWidgetTips(Context context)
    {
        boolean result = false;
        boolean hasWidget = WidgetHelper.hasWidgetInstalled(context);
        if(!hasWidget) {

        ConfigHelper cfg = ConfigHelper.getInstance(context);
        int runCount = cfg.loadIntKey("run_count", 0);
        boolean tipsShown = cfg.loadBooleanKey("show_home_widget_tips", false);
        if(runCount >= 3 && tipsShown == false)
            result = true;

        }
        return result;
    }

    /**
     * Due only without widget permission, after at least 3 runs, and before the panda tip has been
     * marked shown.
     */
    public static boolean shouldShowPandaTips(Context context)
    {
        boolean result = false;
        boolean hasPermission = AppUiHelper.checkWidgetPermission(context);
        if(!hasPermission)
        {
            ConfigHelper cfg = ConfigHelper.getInstance(context);
            int runCount = cfg.loadIntKey("run_count", 0);
            boolean tipsShown = cfg.loadBooleanKey("show_panda_recommend_tips", false);
            if(runCount >= 3 && tipsShown == false)
                result = true;
        }
        return result;
    }

    /**
     * Returns null unless run_count is at least 3, ly_tips_again is set or absent, and a specific
     * package is not installed.
     */
    public static LinkedHashMap getLuckDaysTips(Context context)
    {
        LinkedHashMap luckDays = null;
        try
        {
            ConfigHelper cfg = ConfigHelper.getInstance(context);
            if(cfg.loadIntKey("run_count", 0) >= 3 && cfg.loadBooleanKey("ly_tips_again", true)
                    && !ComfunHelp.checkApkExist(context, "com.Astro.UI"))
            {
                DateInfo today = CalendarInfo.GetSysDateInfo();
                String savedDate = cfg.loadKey("ly_tips_date");
                // A saved date on the same day as this week's Monday means the tip already belongs
                // to this week, so null is returned.
                if(!TextUtils.isEmpty(savedDate))
                {
                    Date date = ComfunHelp.getDate(savedDate);
                    if(date != null)
                    {
                        DateInfo monday = ComfunHelp.getThisMonday(today);
                        if(ComfunHelp.isSame(new DateInfo(date), monday))
                            return luckDays;
                    }
                }
                LinkedHashMap map = ModuleController.getInstance(context).getCoustoModule().getLuckDaysInWeek(today);
                // An empty map is treated like no result, so callers only ever see null or a
                // non-empty map.
                if(map != null && map.size() > 0)
                    luckDays = map;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return luckDays;
    }

    /**
     * Due only if nothing was ever shared, uapUid is 0 or less, a current personal entry exists,
     * and run_count is at least 3. share_fortune_tips_month must also differ from this month or be
     * unset.
     */
    public static boolean shouldShowShareTips(Context context)
    {
        boolean result = false;
        ConfigHelper cfg = ConfigHelper.getInstance(context);
        String lastShareDate = cfg.loadKey("last_share_date", null);
        if(TextUtils.isEmpty(lastShareDate)) {
        LoginManager manager = LoginManager.getInstance(context);
        long uapUid = manager.getUapUid();
        if(uapUid <= 0L) {

        if(ModuleController.getInstance(context).getFortuneModule().getCurrentPersonal(0L) != null) {

        int runCount = cfg.loadIntKey("run_count", 0);
        if(runCount >= 3) {

        String tipsMonth = cfg.loadKey("share_fortune_tips_month");
        String thisMonth = ComfunHelp.getSystemDate("yyyy-MM");
        if(TextUtils.isEmpty(tipsMonth) || !thisMonth.equals(tipsMonth))
            result = true;

        } } } }
        return result;
        
    }

    private static void saveTipsTime(Context context)
    {
        ConfigHelper cfg = ConfigHelper.getInstance(context);
        // Read by shouldShowOtherTips for its seven-day gap.
        cfg.saveLongKey("last_show_other_tips_date", System.currentTimeMillis());
        cfg.commit();
    }

    private static void saveTipsDate(Context context)
    {
        ConfigHelper cfg = ConfigHelper.getInstance(context);
        // Read by shouldShowTips, which then holds further tips until the date changes.
        cfg.saveKey("last_show_tips_date", ComfunHelp.getSystemDate("yyyy-MM-dd"));
        cfg.commit();
    }

    /**
     * Shared display options for ad icons, built on the first buildAdView call.
     */
    static DisplayImageOptions imageLoader;
}
