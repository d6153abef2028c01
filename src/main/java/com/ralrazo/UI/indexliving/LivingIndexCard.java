/*
 * Builds a vertical card of lifestyle-index tiles from the lifeGuides list of a WeatherPageData,
 * placing two tiles in each row. The constructor inflates the container first and then creates one
 * click listener that every tile shares. bind replaces the page data and rebuilds the rows only
 * when it receives a different data object. refreshItems chooses one of three tile builders for
 * each entry (air gauge, text with icon, or image only) and gives each a running position, so rows
 * stay filled even when null entries are skipped. Each tile's frame and icon carry its DayTags as
 * their tag, and the shared listener reads that tag on click.
 */
package com.ralrazo.UI.indexliving;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrazo.R;
import com.ralrazo.CommData.AirQualityInfo;
import com.ralrazo.CommData.DayTags;
import com.ralrazo.CommData.IconResources;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.Ctrl.NumberRoundAirProgressView;
import com.ralrazo.Ctrl.PagerCallback;
import com.ralrazo.UI.weather.WeatherPageData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nd.calendar.common.ConfigHelper;

public class LivingIndexCard implements PagerCallback {
    private LinearLayout container;
    Context context;
    WeatherInfo2 cityInfo;
    private WeatherPageData indexData;
    /**
     * Receives one twin-slot row for each pair of tiles, and is emptied at the start of every
     * refresh.
     */
    private LinearLayout column;
    /**
     * Overwritten by every air tile that is built, so it always refers to the most recent gauge,
     * which is the one releaseProgress acts on.
     */
    private NumberRoundAirProgressView airProgressView;
    /**
     * A single instance serves every frame and icon, and the tapped view's tag and id tell it
     * which tile was hit.
     */
    private View.OnClickListener itemClickListener;
    public ModuleController controller = null;

    ConfigHelper configHelper;

    public LivingIndexCard(Context context) {
        this.context = context;
        controller = ModuleController.getInstance(context);
        configHelper = ConfigHelper.getInstance(this.context.getApplicationContext());

        // Must run before anything touches column or container, so getView returns a usable view
        // right after construction.
        initContainer();
        itemClickListener = new LivingIndexClickListener(this);

    }

    // Items are laid out two per row: an even index starts a new row in the left slot,
    // an odd index fills the right slot of the previous row.
    private void addAirItem(int i, DayTags dayTags)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout frame = null;
        if (i % 2 == 0)
        {
            View columnview = null;
            columnview = inflater.inflate(R.layout.living_card_twins, null, false);
            // The right slot is hidden rather than removed so it keeps its space until an odd
            // position fills it.
            columnview.findViewById(R.id.layout_right).setVisibility(View.INVISIBLE);
            frame = (FrameLayout)columnview.findViewById(R.id.layout_left);
            column.addView(columnview);
        }
        else
        {
            // An odd position uses the row created by the even position before it, at row i/2; for
            // example, position 3 uses row 1, which position 2 created. Positions must therefore
            // arrive consecutively from 0, or getChildAt returns null.
            View cl = column.getChildAt(i/2);
            frame = (FrameLayout)cl.findViewById(R.id.layout_right);
        }
        View view = inflater.inflate(R.layout.living_card_airitem, null, false);
        frame.addView(view);
        frame.setVisibility(View.VISIBLE);
        frame.setTag(dayTags);
        airProgressView =(NumberRoundAirProgressView)view.findViewById(R.id.index_img);
        // width must hold an integer string, because Integer.valueOf throws on any other text.
        airProgressView.setValue(Integer.valueOf(dayTags.width));
        int textColor = 0;
        // A color string in number takes precedence. When it is empty or does not parse, the color
        // comes from the level table at govLevel(width) - 1; for example, level 1 selects
        // dayTextIds[0].
        if(!TextUtils.isEmpty(dayTags.number))
        {
            try
            {
                textColor = Color.parseColor(dayTags.number);
            }
            catch (Exception e)
            {
                textColor = context.getResources().getColor(IconResources.dayTextIds[AirQualityInfo.govLevel(dayTags.width) - 1]);
            }
        }
        else
        {
            textColor = context.getResources().getColor(IconResources.dayTextIds[AirQualityInfo.govLevel(dayTags.width) - 1]);
        }
        ((TextView)view.findViewById(R.id.index_advice)).setText(dayTags.avoid);
        ((TextView)view.findViewById(R.id.index_advice)).setTextColor(textColor);
        // The gauge and the advice text use the same resolved color, so both change together.
        airProgressView.setColor(textColor);
        frame.setOnClickListener(this.itemClickListener);
        // The gauge gets both the listener and the tag so that a tap on it arrives with id
        // index_img, which the listener handles separately from a tap on the frame.
        this.airProgressView.setOnClickListener(this.itemClickListener);
        this.airProgressView.setTag(dayTags);
    }

    private  void addTextItem(int i, DayTags dayTags)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout frame = null;
        if (i % 2 == 0)
        {
            View columnview = null;
            columnview = inflater.inflate(R.layout.living_card_twins, null, false);
            columnview.findViewById(R.id.layout_right).setVisibility(View.INVISIBLE);
            frame = (FrameLayout)columnview.findViewById(R.id.layout_left);
            column.addView(columnview);
        }
        else
        {
            View cl = column.getChildAt(i/2);
            frame = (FrameLayout)cl.findViewById(R.id.layout_right);
        }
        View view = inflater.inflate(R.layout.living_card_textitem, null, false);
        frame.addView(view);
        frame.setVisibility(View.VISIBLE);
        frame.setTag(dayTags);
        ((TextView)view.findViewById(R.id.index_name)).setText(dayTags.direction);
        ((TextView)view.findViewById(R.id.index_advice)).setText(dayTags.avoid);
        // An unparsable color string is ignored, and the advice text keeps its color from the
        // layout.
        if(!TextUtils.isEmpty(dayTags.number))
        {
            try
            {
                ((TextView)view.findViewById(R.id.index_advice)).setTextColor(Color.parseColor(dayTags.number));
            }
            catch (IllegalArgumentException e)
            {
            }
        }
        ImageView imageView = (ImageView)view.findViewById(R.id.index_img);
        // name holds either an image URL or the marker "default", and it must be non-null because
        // equals is called before the empty check.
        if(dayTags.name.equals("default") || TextUtils.isEmpty(dayTags.name))
        {
            // index is used as a drawable resource id, so a value of zero or less leaves the
            // layout's own image unchanged.
            if(dayTags.index > 0)
            {
                imageView.setImageResource(dayTags.index);
            }
        }
        else
        {
            // The same placeholder is shown while loading, for an empty URI and on failure. The
            // image is cached in memory and on disk, and RGB_565 uses two bytes per pixel instead
            // of four.
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weather_default_drawable).showImageForEmptyUri(R.drawable.weather_default_drawable).showImageOnFail(R.drawable.weather_default_drawable).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
            ImageLoader.getInstance().displayImage(dayTags.name, imageView, options);
        }
        frame.setOnClickListener(this.itemClickListener);
        imageView.setOnClickListener(this.itemClickListener);
        imageView.setTag(dayTags);
    }

    /**
     * Uses the same slot pairing as the other tile builders but shows only an icon, either a
     * resource or a URL, with no text.
     */
    private  void addImageItem(int i,DayTags dayTags)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout frame = null;
        if (i % 2 == 0)
        {
            View columnview = null;
            columnview = inflater.inflate(R.layout.living_card_twins, null, false);
            columnview.findViewById(R.id.layout_right).setVisibility(View.INVISIBLE);
            frame = (FrameLayout)columnview.findViewById(R.id.layout_left);
            column.addView(columnview);
        }
        else
        {
            View cl = column.getChildAt(i/2);
            frame = (FrameLayout)cl.findViewById(R.id.layout_right);
        }
        View view = inflater.inflate(R.layout.living_card_imageitem, null, false);
        frame.addView(view);
        frame.setVisibility(View.VISIBLE);
        frame.setTag(dayTags);
        ImageView imageView = (ImageView)view.findViewById(R.id.index_img);
        if(dayTags.name.equals("default") || TextUtils.isEmpty(dayTags.name))
        {
            if(dayTags.index > 0)
            {
                imageView.setImageResource(dayTags.index);
            }
        }
        else
        {
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weather_default_drawable).showImageForEmptyUri(R.drawable.weather_default_drawable).showImageOnFail(R.drawable.weather_default_drawable).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
            ImageLoader.getInstance().displayImage(dayTags.name, imageView, options);
        }
        frame.setOnClickListener(this.itemClickListener);
        imageView.setOnClickListener(this.itemClickListener);
        imageView.setTag(dayTags);
    }

    private void initContainer() {
        // Inflated without a parent, so the caller attaches it through getView.
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.index_living_layout_column, null, false);
        container.setOrientation(LinearLayout.VERTICAL);
        column = (LinearLayout)container.findViewById(R.id.layout_column);
    }

    /**
     * Rebuilds every row from indexData. Null data or a null list leaves the card empty instead of
     * keeping the old rows.
     */
    private void refreshItems()
    {
        //移除所有视图
        column.removeAllViews();
        //判断数据是否为空
        if (indexData == null)
        {
            return;
        }
        if(indexData.lifeGuides == null)
        {
            return;
        }
        //遍历数据源
        int count = indexData.lifeGuides.size();
        // Counts only non-null entries so that no slot is left empty. For example, entries [A,
        // null, B] put A at position 0 on the left and B at position 1 on the right of the same
        // row.
        int pos = 0;
        for (int i=0; i<count; i++)
        {
            DayTags day = (DayTags)indexData.lifeGuides.get(i);
            if(day != null)
            {
                // Level 2 always builds an image tile. Level 1 and every other level build an air
                // gauge when color is "pm" and a text tile otherwise, so color must be non-null.
                switch (day.level)
                {
                    case 1:
                    {
                        if(day.color.equals("pm"))
                        {
                            addAirItem(pos, day);
                        }
                        else
                        {
                            addTextItem(pos, day);
                        }
                    }
                    break;

                    //图片类型
                    case 2:
                    {
                        addImageItem(pos, day);
                    }
                    break;

                    default:
                    {
                        if(day.color.equals("pm"))
                        {
                            addAirItem(pos, day);
                        }
                        else
                        {
                            addTextItem(pos, day);
                        }
                    }
                    break;
                }
                pos++;
            }
        }
    }

    @Override
    public void onScrollBegin()
    {

    }

    @Override
    public void onIndexChanged(int index)
    {

    }

    /**
     * The card becomes visible on every call, but the city info and rows change only when a
     * different data object arrives. Passing the same object again keeps the existing views and
     * the old cityInfo.
     */
    public void bind(WeatherPageData pageData, WeatherInfo2 info)
    {
        container.setVisibility(View.VISIBLE);
        if (indexData != pageData)
        {
            cityInfo = info;
            indexData = pageData;
            refreshItems();
        }
    }

    /**
     * Releases only the gauge stored last, and does nothing if no air tile has been built.
     */
    public void releaseProgress()
    {
        if(airProgressView != null)
        {
            airProgressView.release();
        }
    }

    public View getView() {
        return container;
    }
}
