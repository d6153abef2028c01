/*
 * Binds a SkinList to list rows showing each item's note, status label, name, description, rating
 * or download count, and preview image. Images come from SkinManager, keyed by preview URL or by
 * local path. The bitmap returned by loadBitmap is shown at once. The holder's callback, through
 * ItemImageCallback and ListRefreshHandler, can redraw the row later while it still holds the same
 * key. downloadMode changes the status and count area, and callers refresh the list after
 * setItems.
 */
package com.ralrazo.Control;

import com.ralrazo.R;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralrazo.Widget.skin.ItemInfo;
import com.ralrazo.Widget.skin.SkinList;
import com.ralrazo.skincache.SkinManager;

import java.text.DecimalFormat;

public class WeatherListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Groups digits by thousands, so 1234567 shows as "1,234,567".
     */
    private DecimalFormat numberFormat = new DecimalFormat("###,###,###");
    private SkinList items;
    private SkinManager imageLoader = null;
    private boolean downloadMode = false;
    /**
     * Built with the adapter, so it posts to the looper of the thread that constructs the adapter.
     */
    Handler handler = new ListRefreshHandler(this);

    public WeatherListAdapter(final Context context) {
        inflater = LayoutInflater.from(context);
        imageLoader = SkinManager.getInstance(context.getApplicationContext());
    }

    public void setItems(final SkinList items) {
        this.items = items;
    }

    public void setDownloadMode(final boolean downloadMode) {
        this.downloadMode = downloadMode;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(final int position) {
        // Returns the position itself, not the SkinList entry.
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_appview, parent, false);

            holder = new ItemViewHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            holder.tag = (TextView) convertView.findViewById(R.id.tag);
            holder.ratingCount = (TextView) convertView.findViewById(R.id.rating_count);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            // The holder is stored under the R.id.holder key, because the plain tag is overwritten
            // below with the bound item.
            convertView.setTag(R.id.holder, holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag(R.id.holder);
        }
        // A position past the current list returns the row unbound.
        if (position < items.size()) {
            final ItemInfo item = (ItemInfo) items.get(position);
            convertView.setTag(item);
            // Fields are read under the item's own lock, so other code that locks the item cannot
            // change it mid-bind.
            synchronized (item) {
                final String note = item.getNote();
                if (!TextUtils.isEmpty(note)) {
                    holder.tag.setText("(" + note + ")");
                } else {
                    holder.tag.setText("");
                }
                // The update label wins over the downloaded label, which shows only outside
                // download mode.
                if (item.hasUpdate()) {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setText("更新");
                } else if (!downloadMode && item.isDownloaded()) {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setText("已下载");
                } else {
                    holder.status.setVisibility(View.GONE);
                }
                if (item.getName() != null) {
                    holder.subtitle.setText(item.getName());
                }
                holder.description.setText(item.getDescription());
                // In download mode the count field shows the name. Otherwise a count of zero or
                // less turns INVISIBLE and keeps its layout space.
                if (downloadMode) {
                    holder.ratingBar.setVisibility(View.GONE);
                    holder.ratingCount.setText(item.getName());
                    holder.ratingCount.setVisibility(View.VISIBLE);
                } else {
                    holder.ratingBar.setRating(item.getRating());
                    holder.ratingBar.setVisibility(View.VISIBLE);
                    if (item.getDownloadCount() <= 0) {
                        holder.ratingCount.setVisibility(View.INVISIBLE);
                    } else {
                        holder.ratingCount.setText(this.numberFormat.format(item.getDownloadCount()));
                        holder.ratingCount.setVisibility(View.VISIBLE);
                    }
                }
                // Remote items not yet downloaded load their preview URL; others use the folder
                // and file name joined directly.
                if (item.isRemote() && !item.isDownloaded()) {
                    holder.imageKey = item.getPreviewUrl();
                } else {
                    holder.imageKey = item.getFolder() + item.getFileName();
                }
                // With no bitmap returned, the row shows its loading state until the callback
                // fills it in.
                holder.showImage(this.imageLoader
                        .loadBitmap(item.getId(), holder.imageKey, holder.imageCallback), false);
            }
        }
        return convertView;
    }
}
