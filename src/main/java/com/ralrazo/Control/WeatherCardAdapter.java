/*
 * Builds one card per saved city, capped at thirty, showing its name, weather icon and text, an
 * update status line and avatars of family members linked to that city. Removals, swaps and
 * refresh changes are reported to the owning Handler with codes from setMessageCodes. getView
 * builds each card from a fresh inflation and reads highlightIndex, moving, pinned, refreshing,
 * editMode and expandedIndex to decide what is hidden or expanded. Tinted weather icons are shared
 * through a soft-reference cache.
 */
package com.ralrazo.Control;

import com.ralrazo.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrazo.CommData.WeatherInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UI.weather.family.FamilyHelper;
import com.ralrazo.UI.weather.family.FamilyStore;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.greendao.Family;
import com.nd.calendar.module.WeatherModule;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WeatherCardAdapter extends BaseAdapter {
    private List items;
    private Context context;
    private Resources resources;
    private Drawable lockIcon = null;
    private Handler handler;
    private boolean pinned = false;
    /**
     * Target index of the last moveItem, or -1 after setItems or removeItem. While moving and not
     * pinned, the card at this index is drawn invisible.
     */
    public int highlightIndex = -1;
    private boolean moving = false;
    public boolean pendingRefresh = false;
    private boolean refreshing = false;
    private Animation rotateAnimation;
    private boolean editMode = false;
    /**
     * The card that shows the four-slot family panel while edit mode is on.
     */
    private int expandedIndex = 0;
    /**
     * Maps a weather icon's resource id, as a decimal string, to a SoftReference of its tinted
     * bitmap, so the garbage collector can reclaim icons under memory pressure. Access is
     * synchronized on the map.
     */
    private HashMap bitmapCache = new HashMap();
    /**
     * Handler message codes; they stay -1 until setMessageCodes is called.
     */
    private int deleteMessage = -1;
    private int moveMessage = -1;
    private int refreshMessage = -1;

    public WeatherCardAdapter(Context context, Handler handler) {
        items = null;
        this.context = context;
        this.handler = handler;
        resources = this.context.getResources();
        rotateAnimation = AnimationUtils.loadAnimation(this.context, R.anim.rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    public int getExpandedIndex() {
        return expandedIndex;
    }

    /**
     * Returns null both when the key was never cached and when its bitmap has been reclaimed.
     */
    Bitmap getCachedBitmap(String resCode) {
        SoftReference bref ;
        synchronized (bitmapCache) {
            bref = (SoftReference)bitmapCache.get(resCode);
            return bref != null ? (Bitmap)bref.get() : null ;
        }
    }

    public void setExpandedIndex(int index) {
        expandedIndex = index;
    }

    public void moveItem(int src, int dst) {
        int count = getItemCount();
        // With [A,B,C], moving 0 to 2 inserts A at 3 to give [A,B,C,A], then removes index 0,
        // leaving [B,C,A]. Moving 2 to 0 inserts C at 0 to give [C,A,B,C], then removes index 3,
        // leaving [C,A,B].
        if(count > 0 && src < count && dst < count) {
            highlightIndex = dst;
            WeatherInfo2 item = (WeatherInfo2)items.get(src);
            if(src < dst) {
                items.add(dst + 1, item);
                items.remove(src);
            } else {
                items.add(dst, item);
                items.remove(src + 1);
            }
            // Marks a move in progress so getView hides the card at highlightIndex unless pinned.
            // No handler message is sent here.
            moving = true;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Must run before removeItem, swapItems or setRefreshing if the handler is to receive these
     * codes instead of -1.
     */
    public void setMessageCodes(int deleteMessage, int moveMessage, int refreshMessage) {
        this.deleteMessage = deleteMessage;
        this.moveMessage = moveMessage;
        this.refreshMessage = refreshMessage;
    }

    public void addItem(WeatherInfo2 wi) {
        // The city is dropped once thirty are held, but the analytics event and redraw still
        // happen. setItems must have run first so that items exists.
        if(items.size() < 30) {
            items.add(wi);
        }
        CalendarAnalytics.onEvent(context, 0x249f0, (new StringBuilder(String.valueOf(getCount()))).toString());
        this.notifyDataSetChanged();
    }

    /**
     * Wrapping the bitmap in a SoftReference lets it be collected; getCachedBitmap then reports a
     * miss and getView reloads it.
     */
    void cacheBitmap(String key, Bitmap bitmap) {
        synchronized(bitmapCache) {
            bitmapCache.put(key, new SoftReference(bitmap));
        }
    }

    public void setItems(List a) {
        highlightIndex = -1;
        // Copies the caller's list, so later adds, moves and removals change only the adapter's
        // copy. No redraw is requested.
        items = new ArrayList(a) ;
    }

    protected void updateFamilyIcons(List families, List icons) {
        int i;

        // Every slot is first reset to the plus image, so slots beyond the family count stay as
        // add buttons.
        for(i = 0; i < icons.size(); i++) {
            ((ImageView)icons.get(i)).setVisibility(View.VISIBLE);
            ((ImageView)icons.get(i)).setImageResource(R.drawable.ic_familyplus_noframe);
        }
        i = 0;
        // Fills slots in order and stops when they run out, so two families and four slots give
        // two avatars followed by two plus images.
        for(Iterator it = families.iterator(); it.hasNext();) {
            if(i >= icons.size()) break;
            Family family = (Family)it.next();
            ImageView iconView = (ImageView)icons.get(i);
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(FamilyHelper.getAvatarResIdOutline(family.getLabel()));
            i++;
        }
    }

    public void setEditMode(boolean aEditMode) {
        editMode = aEditMode;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void removeItem(int position) {
        // The handler is told before the local removal, with the removed position in arg1. An
        // out-of-range position skips both steps but still logs and redraws.
        if(position >= 0 && position < items.size()) {
            Message message = handler.obtainMessage(deleteMessage);
            message.arg1 = position;
            handler.sendMessage(message);
            highlightIndex = -1;
            items.remove(position);
        }
        CalendarAnalytics.onEvent(context, 0x249f0, (new StringBuilder(String.valueOf(getCount()))).toString());
        notifyDataSetChanged();
    }

    public void swapItems(int src, int dst) {
        // Only notifies the handler, with src in arg1 and dst in arg2; the list itself is not
        // reordered here.
        if(src != dst) {
            Message message = handler.obtainMessage(moveMessage);
            message.arg1 = src;
            message.arg2 = dst;
            handler.sendMessage(message);
        }
        this.notifyDataSetChanged();
    }

    public void setRefreshing(boolean yesNo) {
        refreshing = yesNo;
        // The refresh message is sent on every call, whether refreshing is being turned on or off.
        handler.sendEmptyMessage(refreshMessage);
    }

    public void setPinned(boolean yesNo) {
        pinned = yesNo;
    }

    public int getCount() {
        int i = items == null ? 0 : items.size();
        return i < 30 ? i : 30;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        // A new card is inflated on every call and convertView is ignored, so each bind starts
        // from layout defaults. Visibility, colours and drawables changed below never carry over
        // to another city's card.
        view = inflater.inflate(R.layout.weather_card, parent, false);
        WeatherCardHolder holder = new WeatherCardHolder();
        holder.iconView = (ImageView)view.findViewById(R.id.iconView);
        holder.loadingIcon = (ImageView)view.findViewById(R.id.loading);
        holder.titleView = (TextView)view.findViewById(R.id.titleView);
        holder.infoView = (TextView)view.findViewById(R.id.infoView);
        holder.temperatureView = (TextView)view.findViewById(R.id.temperatureView);
        holder.descView = (TextView)view.findViewById(R.id.desc);
        holder.weatherView = (TextView)view.findViewById(R.id.weather);
        holder.statusView = (TextView)view.findViewById(R.id.status);
        holder.alertLayout = (LinearLayout)view.findViewById(R.id.alertLayout);
        holder.familyLayout = (LinearLayout)view.findViewById(R.id.family_frame1);
        holder.familyIconsLayout = (LinearLayout)view.findViewById(R.id.familyIconsLayout);
        view.setTag(holder);

        // True for the slot one past the last city when fewer than MAX_COUNT are held; such a card
        // is set GONE below.
        boolean placeholder = items.size()<MAX_COUNT && items.size() == position;
        // && binds tighter than ||, so a card is hidden either as the placeholder during a refresh
        // or as the moved card while moving and not pinned.
        if(placeholder && refreshing || moving && position == highlightIndex && !pinned) {
            view.setVisibility(View.INVISIBLE);
        }
        // While refreshing, every card shows its loading area.
        if(refreshing) {
            view.findViewById(R.id.loading_wrapper).setVisibility(View.VISIBLE);
        }

        boolean hideInfoText = false;
        if(placeholder) {
            view.setVisibility(View.GONE);
        } else {
            WeatherInfo2 city = (WeatherInfo2)items.get(position);
            holder.titleView.setText(city.getCityName());
            // A getMaxTemp() of 2 puts the home drawable after the title; the drawable is loaded
            // once and kept in lockIcon.
            if(city.getMaxTemp() == 2) {
                if(lockIcon == null) {
                    lockIcon = resources.getDrawable(R.drawable.ic_small_weather_home);
                }
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, lockIcon, null);
            }

            WeatherInfo weather = city.getCurrentWeather();

            if(weather == null) {
                // Without current weather, only the temperature view is hidden, and the
                // description and weather texts are left as inflated.
                view.findViewById(R.id.temperatureView).setVisibility(View.INVISIBLE);
            } else {
                holder.descView.setText(weather.getDescription());

                String weatherPhenomenon = weather.getWeatherPhenomenon();
                if(!TextUtils.isEmpty(weatherPhenomenon)) {
                    // A non-empty weather phenomenon sets hideInfoText, which below suppresses the
                    // warning line for the default state and for states 4, 6 and 7.
                    hideInfoText = true;
                    holder.weatherView.setText(weatherPhenomenon);

                    boolean isNightTime = city.isNightTime();
                    int weatherIconResId = WeatherModule.GetFinalWeathResId(weatherPhenomenon, weather.getWeatherDetail(), isNightTime);

                    // The cache key is the icon resource id as a string, so cards with the same
                    // icon share one tinted bitmap.
                    Bitmap bitmap = getCachedBitmap((new StringBuilder(String.valueOf(weatherIconResId))).toString());
                    if(bitmap == null) {
                        bitmap = AppUiHelper.loadTintedBitmap(
                                context, weatherIconResId, context.getResources().getColor(R.color.color_1));
                        holder.iconView.setImageBitmap(bitmap);
                        cacheBitmap((new StringBuilder(String.valueOf(weatherIconResId))).toString(), bitmap);
                    } else {
                        holder.iconView.setImageBitmap(bitmap);
                    }
                }
            }

            final int state = city.getState();
            String statusText = "";
            Boolean showStatusText = false;
            Boolean stateError = false;

            // States 1 and 3 always show a spinning status, state 2 always shows a warning, and
            // state 5 hides the alert. The default state and states 4, 6 and 7 show a warning only
            // when no weather phenomenon was shown, though states 4, 6 and 7 still set their
            // status text.
            switch(state) {
            default:
                holder.loadingIcon.clearAnimation();
                if(!hideInfoText) {
                    showStatusText = true;
                    stateError = true;
                    statusText = "等待更新";
                }
                break;

            case 5: // '\005'
                holder.alertLayout.setVisibility(View.GONE);
                statusText = "更新成功";
                holder.loadingIcon.clearAnimation();
                break;

            case 4: // '\004'
                if(!hideInfoText) {
                    showStatusText = true;
                    stateError = true;
                }
                statusText = "更新失败";
                holder.loadingIcon.clearAnimation();
                break;

            case 1: // '\001'
                showStatusText = true;
                statusText = "正在定位...";
                holder.loadingIcon.startAnimation(rotateAnimation);
                break;

            case 3: // '\003'
                showStatusText = true;
                statusText = "正在更新...";
                holder.loadingIcon.startAnimation(rotateAnimation);
                break;

            case 2: // '\002'
                showStatusText = true;
                statusText = "自动定位失败";
                stateError = true;
                holder.loadingIcon.clearAnimation();
                break;

            case 6: // '\006'
                statusText = "数据过期";
                if(!hideInfoText) {
                    showStatusText = true;
                    stateError = true;
                }
                break;

            case 7: // '\007'
                statusText = "等待更新";
                if(!hideInfoText) {
                    showStatusText = true;
                    stateError = true;
                }
                break;
            }
            if(showStatusText) {
                holder.alertLayout.setVisibility(View.VISIBLE);
                if(stateError) {
                    holder.loadingIcon.setImageResource(R.drawable.ww1_ic_small_warning);
                } else {
                    holder.loadingIcon.setImageResource(R.drawable.ww1_ic_small_success);
                }
            } else {
                holder.alertLayout.setVisibility(View.GONE);
            }
            holder.statusView.setText(statusText);

            List Families = new ArrayList();
            Families = FamilyStore.getInstance(context).loadFamiliesByCity(city.getDistrictName());
            List familyIcons = new ArrayList();
            boolean showAllFamilies ;
            // Only the expanded card in edit mode gets the four-slot panel; all other cards get
            // the compact avatar row.
            showAllFamilies = editMode && expandedIndex == position;
            if(!showAllFamilies) {
                holder.familyLayout.setVisibility(View.VISIBLE);
                holder.familyIconsLayout.setVisibility(View.GONE);

                // The compact row holds avatars at even child indices and separators at odd ones.
                // All are hidden first, then each family shows an avatar and, from the second
                // family on, the separator before it. Three families show avatars 0, 2 and 4 and
                // separators 1 and 3.
                for(int idx = 0; idx < holder.familyLayout.getChildCount(); idx++) {
                    holder.familyLayout.getChildAt(idx).setVisibility(View.GONE);
                }
                // Cards with a getMaxTemp() of 2 show no compact avatars.
                if(city.getMaxTemp() != 2) {
                    int index = 0;
                    for (Iterator it = Families.iterator(); it.hasNext(); index+=2) {
                        Family f = (Family) it.next();
                        ImageView fIconView = (ImageView) holder.familyLayout.getChildAt(index);
                        fIconView.setVisibility(View.VISIBLE);
                        fIconView.setImageResource(FamilyHelper.getAvatarResId(f.getLabel()));
                        if(index - 1 > 0) {
                            holder.familyLayout.getChildAt(index - 1).setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                holder.familyLayout.setVisibility(View.GONE);
                holder.familyIconsLayout.setVisibility(View.VISIBLE);
                ImageView iconView1 = (ImageView)holder.familyIconsLayout.findViewById(R.id.familyIcon1);
                ImageView iconView2 = (ImageView)holder.familyIconsLayout.findViewById(R.id.familyIcon2);
                ImageView iconView3 = (ImageView)holder.familyIconsLayout.findViewById(R.id.familyIcon3);
                ImageView iconView4 = (ImageView)holder.familyIconsLayout.findViewById(R.id.familyIcon4);
                familyIcons.add(iconView1);
                familyIcons.add(iconView2);
                familyIcons.add(iconView3);
                familyIcons.add(iconView4);
                // The expanded card hides its temperature and inner info area and switches to the
                // green and color_1 backgrounds with color_4 text.
                view.findViewById(R.id.iconWrapper).setBackgroundResource(R.drawable.calendar_wcd_def_bg_06green);
                view.findViewById(R.id.temperature).setVisibility(View.GONE);
                view.findViewById(R.id.info_wrapper_inner).setVisibility(View.GONE);
                view.findViewById(R.id.infoWrapper).setBackgroundResource(R.color.color_1);
                holder.infoView.setTextColor(context.getResources().getColor(R.color.color_4));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_4));
                if(city.getMaxTemp() == 2) {
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_small_weather_home_white), null, null, null);
                }
                updateFamilyIcons(Families, familyIcons);
            }


            // The family label goes into infoView in parentheses, except on cards whose
            // getMaxTemp() is 2.
            if(Families.size() > 0 && city.getMaxTemp() != 2) {
                String familyName = FamilyHelper.buildFamilyLabel(Families, Boolean.valueOf(true));
                StringBuilder sb = new StringBuilder("(");
                sb.append(familyName);
                sb.append(")");
                holder.infoView.setText(sb.toString());
            }

        }
        return view;
    }

    /**
     * Holds the same cap of thirty as the literals in addItem and getCount.
     */
    private static int MAX_COUNT =30;

}
