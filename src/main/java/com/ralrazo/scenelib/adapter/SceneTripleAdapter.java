/*
 * Lays out a flat list of SceneInfo objects as list rows of three cells each, with ad rows from a
 * HotBannerConfig inserted at fixed row numbers. getCount computes the row total and, while doing
 * so, sets each ScheduleBlock's visible flag to record whether it takes a row. getItem and getView
 * read those flags to turn a list position into a scene index, subtracting the ad rows above it.
 * Every cell shares one SceneTripleClickListener that reads its scene from the cell tag, and
 * dismissing an ad refreshes the list. removeScene, incrementCount and trimOldItems notify the
 * list themselves; after the other mutators the caller must call notifyDataSetChanged.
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

public class SceneTripleAdapter extends BaseAdapter {
    Context context;
    /**
     * Backing list of SceneInfo objects, three per row in list order; clearScenes and setScenes
     * replace it rather than empty it.
     */
    private ArrayList scenes;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * One listener for all three cells of every row; the scene is taken from the tapped cell's
     * tag.
     */
    private View.OnClickListener clickListener;
    /**
     * Package-visible so the click listener can forward taps; while it is null, taps are ignored.
     */
    TripleSceneListener itemListener;
    /**
     * Stays null unless set elsewhere; getView formats dates with it only while showDate is true.
     */
    private SimpleDateFormat dateFormat;
    private boolean showDate = false;

    /**
     * Ad blocks placed between rows; while it is null, position n maps straight to scenes 3n to
     * 3n+2.
     */
    private HotBannerConfig sceneList;

    public SceneTripleAdapter(Context context, ArrayList scenes, ImageLoader imageLoader,
            DisplayImageOptions displayOptions) {
        this.context = context;
        this.scenes = scenes;
        inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
        this.clickListener = new SceneTripleClickListener(this);
    }

    /**
     * The index is into the flat scene list, not a list position; an index out of range throws
     * from ArrayList.get.
     */
    public SceneInfo getScene(int position) {
        return (SceneInfo) scenes.get(position);
    }

    /**
     * Returns the live list, so edits made through it appear at the next refresh.
     */
    public ArrayList getScenes() {
        return scenes;
    }

    public void setItemListener(TripleSceneListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Removes the first element equal to scene and refreshes; every later scene moves back one
     * cell, so the contents of the following rows shift.
     */
    public void removeScene(SceneInfo scene) {
        scenes.remove(scene);
        notifyDataSetChanged();
    }

    public void setSceneList(HotBannerConfig list){
        sceneList = list;
    }

    /**
     * Does not notify; the caller must refresh the list.
     */
    public void setScenes(ArrayList scenes) {
        this.scenes = scenes;
    }

    /**
     * Installs a new list and leaves any list the caller passed in unchanged.
     */
    public void clearScenes() {
        scenes = new ArrayList();
    }

    /**
     * Looks the scene up with equals through indexOf; if it is absent nothing changes and no
     * refresh happens. Otherwise the stored object's likeCount goes up by one and the list
     * redraws, so a count of 0 now shows as 1.
     */
    public void incrementCount(SceneInfo scene) {
        int position = scenes.indexOf(scene);
        if (position >= 0) {
            SceneInfo s = (SceneInfo) scenes.get(position);
            s.likeCount++;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the existing scenes without a refresh.
     */
    public void addScenes(ArrayList s) {
        scenes.addAll(s);
    }

    /**
     * Once the list reaches 300 or more scenes the 30 at the front are removed, so 310 becomes
     * 280; below 300 nothing is removed, and the list is notified either way.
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
        // Rows needed for the scenes, rounded up so a partial last row still counts: 7 scenes give
        // 2 rows plus 1, which is 3, and 6 scenes give exactly 2.
        int count = scenes.size();
        if(count % 3 == 0){
            count = count / 3;
        }else{
            count = count / 3 + 1;
        }

        // every ad block that is not suppressed and falls within the rows adds one row
        if(sceneList != null){
            // Blocks are checked in list order against a count that grows with each ad added, so a
            // block at row 3 fits after 3 scene rows, while one at row 4 fits only if an earlier
            // block already raised count to 4.
            for(ScheduleBlock block : (ArrayList<ScheduleBlock>) sceneList.ads){
                if(AdManager.isSuppressed(block)){
                    // visible = true here means the block takes no row; getItem and getView skip
                    // it.
                    block.visible = true;
                    continue;
                }

                // A block whose row lies past the current count adds no row and keeps whatever
                // flag it had.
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
                // type before treating the result as a SceneInfo.
                if(!block.visible && block.row == position){
                    return block;
                }else if(!block.visible && block.row < position){
                    row--;
                }
            }
        }
        // With one counted ad at row 1, position 2 gives row 1 and therefore scene index 3.
        return getScene(row * 3);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // After the loop orgPosition is the scene row with the ad rows above position removed; it
        // depends on the flags set by the latest getCount.
        int orgPosition = position;
        if(sceneList != null){
            // show the ad placed at this row, else skip the ad rows before it
            for(ScheduleBlock block : (ArrayList<ScheduleBlock>) sceneList.ads){
                if(block.visible){
                    continue;
                }
                if(position == block.row){
                    // Each ad row gets a newly built view; convertView is not recycled for ads.
                    AdViewable ad = AdManager.create(context,block);
                    if(ad != null){
                        // enabled marks that the analytics event was already sent, so each block
                        // reports it only once.
                        if(!block.enabled){
                            block.enabled = true;
                            CalendarAnalytics.onEvent(context, 460008,block.placeId+"_"+block.title);
                        }

                        convertView = ad.getView();
                        // If the block counts as suppressed at this point, its view is still
                        // returned but collapsed with GONE.
                        if(AdManager.isSuppressed(block)){
                            convertView.setVisibility(View.GONE);
                        }

                        // A dismissed ad triggers notifyDataSetChanged, so getCount runs again and
                        // every block's flag is recomputed.
                        ad.setCallback(new TripleAdRefreshListener(this));

                        return convertView;
                    }
                    // no ad could be made for this slot; the row stays empty
                    return new View(context);
                }else if(block.row < position){
                    orgPosition--;
                }
            }
        }

        // Example: 7 scenes and an ad at row 1 give 4 rows; position 3 gives orgPosition 2, first
        // index 6, and indexes 7 and 8 are out of range, so the second and third cells are null.
        SceneInfo firstScene = (SceneInfo) scenes.get(orgPosition * 3);
        SceneInfo secondScene;
        if(orgPosition * 3 + 1 < scenes.size()){
            secondScene = (SceneInfo) scenes.get(orgPosition * 3 + 1);
        }else{
            secondScene = null;
        }

        SceneInfo thirdScene;
        if(orgPosition * 3 + 2 < scenes.size()){
            thirdScene = (SceneInfo) scenes.get(orgPosition * 3 + 2);
        }else{
            thirdScene = null;
        }

        // A null entry in the list returns convertView exactly as it was passed in.
        if (firstScene == null) {
            return convertView;
        }

        TripleViewHolder holder;
        // Views with no holder tag are not reused, so every holder field below is set.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.scene_triple, null);
            holder = new TripleViewHolder(this);

            // All three cells share clickListener; the scene a tap refers to comes from the tags
            // set during binding.
            holder.firstItem = convertView.findViewById(R.id.one);
            holder.firstItem.setOnClickListener(clickListener);

            holder.secondItem = convertView.findViewById(R.id.two);
            holder.secondItem.setOnClickListener(clickListener);

            holder.thirdItem = convertView.findViewById(R.id.three);
            holder.thirdItem.setOnClickListener(clickListener);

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

            holder.thirdImage = (ImageView) holder.thirdItem.findViewById(R.id.image);
            holder.thirdProgress = (ProgressBar) holder.thirdItem.findViewById(R.id.progress);
            holder.thirdText = (TextView) holder.thirdItem.findViewById(R.id.text1);
            holder.thirdCount = (TextView) holder.thirdItem.findViewById(R.id.text2);
            holder.thirdDate = (TextView) holder.thirdItem.findViewById(R.id.date);

            // Date views become visible only at inflation, so showDate must be set before rows are
            // first built.
            if(showDate){
                holder.firstDate.setVisibility(View.VISIBLE);
                holder.secondDate.setVisibility(View.VISIBLE);
                holder.thirdDate.setVisibility(View.VISIBLE);
            }

            convertView.setTag(holder);
        } else {
            holder = (TripleViewHolder) convertView.getTag();
        }

        // Tags are set again on every bind because recycled rows may hold stale scenes; a null tag
        // makes taps on an empty cell do nothing.
        holder.firstItem.setTag(firstScene);
        holder.secondItem.setTag(secondScene);
        holder.thirdItem.setTag(thirdScene);

        // The photo URL is built from description with size 200, while the text line shows
        // thumbUrl.
        String url = SceneHttpApi.getInstance(context).buildPhotoUrl(firstScene.description, 200);
        holder.firstProgress.setVisibility(View.GONE);
        imageLoader.displayImage(url, holder.firstImage, displayOptions);
        holder.firstText.setText(firstScene.thumbUrl);
        // A positive like count is shown; otherwise it is hidden so a recycled row does not keep
        // an old number.
        if (firstScene.likeCount > 0) {
            holder.firstCount.setText(String.valueOf(firstScene.likeCount));
            holder.firstCount.setVisibility(View.VISIBLE);
        } else {
            holder.firstCount.setVisibility(View.GONE);
        }
        if(showDate){
            // updateTime counts seconds while Date expects milliseconds, so 2000 becomes 2000000.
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
            // When the scene count is not a multiple of three, the empty cells of the last row are
            // cleared, because the view may come from a full row.
            holder.secondProgress.setVisibility(View.GONE);
            holder.secondImage.setImageBitmap(null);
            holder.secondText.setText("");
            holder.secondCount.setVisibility(View.GONE);
            holder.secondDate.setText("");
        }

        if(thirdScene != null){
            url = SceneHttpApi.getInstance(context).buildPhotoUrl(thirdScene.description, 200);
            holder.thirdProgress.setVisibility(View.GONE);
            imageLoader.displayImage(url, holder.thirdImage, displayOptions);
            holder.thirdText.setText(thirdScene.thumbUrl);
            if (thirdScene.likeCount > 0) {
                holder.thirdCount.setText(String.valueOf(thirdScene.likeCount));
                holder.thirdCount.setVisibility(View.VISIBLE);
            } else {
                holder.thirdCount.setVisibility(View.GONE);
            }
            if(showDate){
                holder.thirdDate.setText(dateFormat.format(new Date(thirdScene.updateTime * 1000L)));
            }
        }else{
            holder.thirdProgress.setVisibility(View.GONE);
            holder.thirdImage.setImageBitmap(null);
            holder.thirdText.setText("");
            holder.thirdCount.setVisibility(View.GONE);
            holder.thirdDate.setText("");
        }

        return convertView;

    }

}
