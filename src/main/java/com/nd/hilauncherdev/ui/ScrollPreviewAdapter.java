/*
 * Gallery adapter for full-screen preview images: each entry of images is an image URL string, and
 * getView sizes every newly inflated row to the current screen and fills it from an
 * AsyncImageLoader. When the loader has no cached drawable the row shows a placeholder, and
 * ScrollPreviewImageCallback later finds the ImageView by its URL tag in gallery. clearAndRelease
 * drops the gallery reference, the URLs and the image cache, after which late callbacks change
 * nothing.
 */
package com.nd.hilauncherdev.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.nd.hilauncherdev.commonview.AsyncImageLoader;
import com.nd.hilauncherdev.commonview.ScreenUtil;
import com.nd.hilauncherdev.hitheme.R;

import java.util.ArrayList;
import java.util.List;

class ScrollPreviewAdapter extends BaseAdapter{
    final ScrollPreviewImgActivity activity;
    /**
     * Image URL strings; getView casts each entry to String, so addImages must only be given lists
     * of strings.
     */
    private List images = new ArrayList();
    Gallery gallery;
    private AsyncImageLoader imageLoader;
    public ScrollPreviewAdapter(ScrollPreviewImgActivity mContext,
                                Gallery gallery) {
        this.activity = mContext;
        this.gallery = gallery;
        this.imageLoader = new AsyncImageLoader();
    }
    public void clearAndRelease(){
        this.gallery = null;
        this.images.clear();
        this.imageLoader.releaseImageCache();
    }

    public void addImages(ArrayList imageList){
        if(imageList != null)
            this.images.addAll(imageList);
    }

    @Override
    public int getCount() {
        return images.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the URL stored there.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret;
        ScrollPreviewViewHolder holder;
        if (convertView == null) {
            ret = activity.mInflater.inflate(
                    R.layout.bdl_tme_detail_large_image_item, null);
            holder = new ScrollPreviewViewHolder(activity,ret);

            ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
            // Sizing happens only when a row is first inflated; recycled rows keep the screen size
            // measured when they were created.
            lp.height = ScreenUtil.getCurrentScreenHeight(this.activity.ctx);
            lp.width = ScreenUtil.getCurrentScreenWidth(this.activity.ctx);
            holder.image.setLayoutParams(lp);
            ret.setTag(holder);
        } else {
            ret = convertView;
            holder = (ScrollPreviewViewHolder) ret.getTag();
        }
        String imgUrl = (String) images.get(position);

        // Tagging with the URL lets the load callback find this view; a recycled view takes the
        // new URL, so a late result for its old URL no longer matches it.
        holder.image.setTag(imgUrl);
        Drawable cachedImage = imageLoader.loadDrawable(imgUrl,new ScrollPreviewImageCallback(this));
        if (cachedImage == null)
            holder.image.setImageResource(R.drawable.bdl_tme_no_find_small);
        else
            holder.image.setImageDrawable(cachedImage);

        return ret;

    }



}
