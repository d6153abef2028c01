/*
 * Lays out a flat list of SceneInfo objects as list rows of two cells each, with ad rows from a
 * HotBannerConfig inserted at fixed row numbers. getCount works out the row total and, as a side
 * effect, sets a visible flag on each ScheduleBlock to record whether it takes a row. getItem and
 * getView read those flags and map a list position back to a scene index by subtracting the ad
 * rows above it. Taps on cells go through one shared SceneDoubleClickListener that reads the scene
 * from the cell's tag, and an ad's dismiss callback refreshes the list. Only trimOldItems notifies
 * the list itself; after any other change the caller must call notifyDataSetChanged.
 */
package com.ralrazo.scenelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.UI.AD.AdManager;
import com.ralrazo.UI.AD.AdViewable;
import com.ralrazo.UI.R;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.model.HotBannerConfig;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.net.SceneHttpApi;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class SceneDoubleAdapter extends BaseAdapter {
    Context context;
    /**
     * Backing list of SceneInfo objects, two per row in list order; clearScenes and setScenes
     * replace it rather than empty it.
     */
    private ArrayList scenes;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * One listener shared by every cell; it finds the scene through the tag of the tapped cell
     * view.
     */
    private View.OnClickListener clickListener;
    /**
     * Package-visible so the click listener can forward taps; while it is null, taps are ignored.
     */
    DoubleSceneListener itemListener;
    /**
     * Created only when showDate is turned on; getView formats with it only while showDate is
     * true.
     */
    private SimpleDateFormat dateFormat;
    private boolean showDate=false;
    /**
     * Source of the ad blocks placed between rows; while it is null there are no ads and position
     * n maps straight to scenes 2n and 2n+1.
     */
    private HotBannerConfig sceneList;

    public SceneDoubleAdapter(Context context, ArrayList scenes, ImageLoader imageLoader,
            DisplayImageOptions displayOptions) {
        this.context = context;
        this.scenes = scenes;
        inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
        this.clickListener = new SceneDoubleClickListener(this);
    }

    /**
     * The index is into the flat scene list, not a list position; an index out of range throws
     * from ArrayList.get.
     */
    public SceneInfo getScene(int position) {
        return (SceneInfo) scenes.get(position);
    }

    /**
     * Returns the live list, so changes made through it show up at the next refresh.
     */
    public ArrayList getScenes() {
        return scenes;
    }

    public void setItemListener(DoubleSceneListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setSceneList(HotBannerConfig list){
        sceneList = list;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must.
     */
    public void setScenes(ArrayList scenes) {
        this.scenes = scenes;
    }

    /**
     * Affects only rows inflated after this call, because date visibility is set when a row's
     * holder is created.
     */
    public void setShowDate(boolean b){
        showDate=b;
        if(showDate)
            dateFormat = new SimpleDateFormat("M\u6708dd\u65e5");
    }

    /**
     * Swaps in a new list and leaves any list the caller passed in untouched.
     */
    public void clearScenes() {
        scenes = new ArrayList();
    }

    /**
     * Appends after the existing scenes without notifying the list.
     */
    public void addScenes(ArrayList s) {
        scenes.addAll(s);
    }

    /**
     * Keeps the list bounded: once it holds 300 or more scenes the first 30 are dropped, so 300
     * becomes 270 and 320 becomes 290; below 300 nothing is removed, and the list is notified in
     * either case.
     */
    public void trimOldItems() {
        try {
            if (scenes.size() >= 300) {
                int i = 0;
                Iterator iter = scenes.iterator();
                while (iter.hasNext() && i < 30) {
                    iter.next();
                    iter.remove();
                    i++;
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        int count = scenes.size();
        if(count % 2 == 0){
            count = count / 2;
        }else{
            count = count / 2 + 1;
        }

        // every ad block that is not suppressed and falls within the rows adds one row
        if(sceneList != null){
            // Blocks are visited in list order and count grows as ads are added, so an earlier ad
            // can raise count enough to admit a later one: with 4 scenes (2 rows) and blocks at
            // rows 2 and 3, the first brings count to 3 and the second to 4.
            for(ScheduleBlock block : (ArrayList<ScheduleBlock>) sceneList.ads){
                if(AdManager.isSuppressed(block)){
                    // Here visible = true means the block takes no row; getItem and getView skip
                    // such blocks.
                    block.visible = true;
                    continue;
                }
                // A block whose row is past the current count, such as row 5 when count is 3, adds
                // no row and keeps its flag unchanged.
                if(count >= block.row){
                    count++;
                    block.visible = false;
                }
            }
        }
        
        return count;
    }

    @Override
    public Object getItem(int position) {
        // the first scene of the row at this list position, the rows of the ads above it left out
        int row = position;
        if(sceneList != null){
            for(ScheduleBlock block : (ArrayList<ScheduleBlock>) sceneList.ads){
                // For an ad row the ScheduleBlock itself is returned, so callers must check the
                // type before casting to SceneInfo.
                if(!block.visible && block.row == position){
                    return block;
                }else if(!block.visible && block.row < position){
                    row--;
                }
            }
        }
        // With one counted ad at row 2, position 3 gives row 2 and therefore scene index 4.
        return getScene(row * 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // orgPosition becomes the scene row once the ad rows above position are subtracted; it
        // relies on the flags left by the latest getCount.
        int orgPosition = position;
        if(sceneList != null){
            // show the ad placed at this row, else skip the ad rows before it
            for(ScheduleBlock block : (ArrayList<ScheduleBlock>) sceneList.ads){
                if(block.visible){
                    continue;
                }
                if(position == block.row){
                    // A new ad view is built for this row; convertView is not reused for ads.
                    AdViewable ad = AdManager.create(context,block);
                    if(ad != null){
                        // enabled records that the analytics event was already sent, so each block
                        // reports it only once.
                        if(!block.enabled){
                            block.enabled = true;
                            CalendarAnalytics.onEvent(context, 460008,block.placeId+"_"+block.title);
                        }

                        convertView = ad.getView();
                        // If the block counts as suppressed by now, its view is still returned but
                        // hidden with GONE.
                        if(AdManager.isSuppressed(block)){
                            convertView.setVisibility(View.GONE);
                        }

                        // Dismissing the ad refreshes the list, so getCount runs again and
                        // re-evaluates every block's flag.
                        ad.setCallback(new DoubleAdRefreshListener(this));

                        return convertView;
                    }
                    // no ad could be made for this counted row, so it is left empty
                    return new View(context);
                }else if(block.row < position){
                    orgPosition--;
                }
            }
        }

        // Example: 5 scenes and an ad at row 2 give 4 rows; position 3 gives orgPosition 2, first
        // index 4, and index 5 is out of range, so the second cell is null.
        SceneInfo firstScene = (SceneInfo) scenes.get(orgPosition * 2);
        SceneInfo secondScene;
        if(orgPosition * 2 + 1 < scenes.size()){
            secondScene = (SceneInfo) scenes.get(orgPosition * 2 + 1);
        }else{
            secondScene = null;
        }

        // A null entry in the list returns convertView exactly as it was passed in.
        if (firstScene == null) {
            return convertView;
        }

        DoubleViewHolder holder;
        // A view with no holder tag is not reused, so below this point holder always has all its
        // views set.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.scene_double, null);
            holder = new DoubleViewHolder(this);

            // Both cells share clickListener; which scene a tap refers to comes from the tag set
            // on the cell during binding.
            holder.firstItem = convertView.findViewById(R.id.one);
            holder.firstItem.setOnClickListener(clickListener);

            holder.secondItem = convertView.findViewById(R.id.two);
            holder.secondItem.setOnClickListener(clickListener);

            holder.firstImage = (ImageView) holder.firstItem.findViewById(R.id.image);
            holder.firstProgress = (ProgressBar) holder.firstItem.findViewById(R.id.progress);
            holder.firstText = (TextView) holder.firstItem.findViewById(R.id.text1);
            holder.firstCount = (TextView) holder.firstItem.findViewById(R.id.text2);
            holder.firstDate = (TextView) holder.firstItem.findViewById(R.id.date);

            holder.secondImage = (ImageView) holder.secondItem.findViewById(R.id.image);
            holder.secondProgress = (ProgressBar) holder.secondItem.findViewById(R.id.progress);
            holder.secondText = (TextView) holder.secondItem.findViewById(R.id.text1);
            holder.secondCount = (TextView) holder.secondItem.findViewById(R.id.text2);
            holder.secondDate = (TextView) holder.secondItem.findViewById(R.id.date);

            // Date views are made visible only here, when the row is inflated.
            if(showDate){
                holder.firstDate.setVisibility(View.VISIBLE);
                holder.secondDate.setVisibility(View.VISIBLE);
            }

            convertView.setTag(holder);
        } else {
            holder = (DoubleViewHolder) convertView.getTag();
        }

        // Tags are set again on every bind because a recycled row may still carry earlier scenes;
        // a null tag on the second cell makes taps on it do nothing.
        holder.firstItem.setTag(firstScene);
        holder.secondItem.setTag(secondScene);

        // The photo URL is built from description with size 200, while the text line shows
        // thumbUrl.
        String url = SceneHttpApi.getInstance(context).buildPhotoUrl(firstScene.description, 200);
        holder.firstProgress.setVisibility(View.GONE);
        imageLoader.displayImage(url, holder.firstImage, displayOptions);
        holder.firstText.setText(firstScene.thumbUrl);
        // The like count is shown only when it is positive, and hidden otherwise so a recycled row
        // does not keep an old count.
        if (firstScene.likeCount > 0) {
            holder.firstCount.setText(String.valueOf(firstScene.likeCount));
            holder.firstCount.setVisibility(View.VISIBLE);
        } else {
            holder.firstCount.setVisibility(View.GONE);
        }
        if(showDate){
            // updateTime is in seconds and Date expects milliseconds, so 1500 becomes 1500000.
            holder.firstDate.setText(dateFormat.format(new Date(firstScene.updateTime * 1000L)));
        }

        if(secondScene != null){
            url = SceneHttpApi.getInstance(context).buildPhotoUrl(secondScene.description, 200);
            holder.secondProgress.setVisibility(View.GONE);
            imageLoader.displayImage(url, holder.secondImage, displayOptions);
            holder.secondText.setText(secondScene.thumbUrl);
            if (secondScene.likeCount > 0) {
                holder.secondCount.setText(String.valueOf(secondScene.likeCount));
                holder.secondCount.setVisibility(View.VISIBLE);
            } else {
                holder.secondCount.setVisibility(View.GONE);
            }
            if(showDate){
                holder.secondDate.setText(dateFormat.format(new Date(secondScene.updateTime * 1000L)));
            }
        }else{
            // An odd last scene leaves the right cell empty; its image, text, count and date are
            // cleared because the view may be recycled from a full row.
            holder.secondProgress.setVisibility(View.GONE);
            holder.secondImage.setImageBitmap(null);
            holder.secondText.setText("");
            holder.secondCount.setVisibility(View.GONE);
            holder.secondDate.setText("");
        }

        return convertView;

    }

}
