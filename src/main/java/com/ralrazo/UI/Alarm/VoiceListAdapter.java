/*
 * Backs the voice package list: getView binds each VoiceInfo to a recycled row and attaches click
 * listeners that call startDownload. That launches VoiceDownloadThread, whose callback starts
 * VoiceInstallThread. The install thread reports to messageHandler, which on success calls
 * applyVoice to save the selection, write the voice as JSON and broadcast the change. context,
 * config, voiceManager, currentVoice, downloading and messageHandler are package-visible so these
 * helper classes can share them.
 */
package com.ralrazo.UI.Alarm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.UI.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.FileHelp;
import com.nd.calendar.util.JsonUtils;

import java.io.File;
import java.text.DecimalFormat;

public class VoiceListAdapter extends BaseAdapter {
    /**
     * Null until setVoices is called, and getCount reports 0 meanwhile.
     */
    private VoiceInfoList voices;
    Context context;
    VoiceManager voiceManager;
    ConfigHelper config;

    private LayoutInflater inflater = null;
    /**
     * Groups digits in threes, so 12345 becomes 12,345; it formats hit counts.
     */
    private DecimalFormat sizeFormat = new DecimalFormat("###,###,###");
    private boolean hideSize = false;
    private ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

    private final int MSG_ICON_LOADED = 2;
    private final int MSG_DOWNLOAD_DONE = 3;
    private final int MSG_DOWNLOAD_FAILED = 4;
    private final int MSG_VOICE_IN_USE = 5;
    private final int STATE_NEW = 0;
    /**
     * Value 1 is the state set when a download starts, and getView labels such rows as
     * downloading.
     */
    private final int STATE_UPDATE = 1;
    /**
     * The Handler binds to the Looper of the thread that constructs the adapter, so messages from
     * worker threads are handled there. The adapter must therefore be built on a thread that has a
     * Looper.
     */
    Handler messageHandler = new VoiceMessageHandler(this);
    /**
     * Static, so all adapters share it; it holds the last install thread started.
     */
    static Thread downloadThread;
    /**
     * Set by VoiceInstallThread for the length of an install and checked by startDownload.
     */
    boolean downloading = false;
    /**
     * The voice the worker threads act on, assigned here, by startDownload and by the click
     * listeners.
     */
    VoiceInfo currentVoice;

    public VoiceListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        voiceManager = VoiceManager.getInstance(context);
        currentVoice = voiceManager.getCurrentVoice();
        config = ConfigHelper.getInstance(context);
        this.imageLoader = ImageLoader.getInstance();
        // same placeholder image while loading, for an empty url and on failure; cached in memory and on disk
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.scene_no_pic)
                .showImageForEmptyUri(R.color.scene_no_pic)
                .showImageOnFail(R.color.scene_no_pic)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Runs on the handler's thread after a successful install, and the argument is not used. It
     * records the current voice as the selected voiceId and marks it in use, then redraws the
     * list. It writes the voice as JSON into its own folder under VoiceManager.voiceDir, sends two
     * broadcasts and starts a VoiceSyncTask for it.
     */
    public void applyVoice(int ignored) {
        // 启用现在的语音包后，马上停止播放原始语音包
        config.loadIntKey("voiceId", 0);
        config.saveIntKey("voiceId", currentVoice.getId());
        config.commit();

        currentVoice.setUsing(true);
        notifyDataSetChanged();
        // The folder is voiceDir plus the id and a separator, so id 7 gives voiceDir + "7" +
        // separator, and the id string is passed as the name.
        JsonUtils.writeJson(VoiceManager.voiceDir + currentVoice.getId()
                + File.separator, currentVoice, currentVoice.getId() + "");

        // The first broadcast announces a downloaded voice. The second targets the alarm receiver
        // action, with isStop set to the negation of VoicePlayer.stopped.
        Intent broadcast = new Intent();
        broadcast.setAction("com.ralrazo.voice.downloaded");
        context.sendBroadcast(broadcast);
        broadcast = new Intent();
        broadcast.putExtra("fromAlarm", false);
        if (!VoicePlayer.stopped) {
            broadcast.putExtra("isStop", true);
        } else {
            broadcast.putExtra("isStop", false);
        }
        broadcast
                .setAction("com.ralrazo.UI.Alarm.AlarmReceivers.torlenor");
        context.sendBroadcast(broadcast);

        VoiceSyncTask voiceSyncTask = new VoiceSyncTask(context);
        voiceSyncTask.downloadVoice(currentVoice);
    }

    /**
     * Checks run in order: a download already running in VoiceManager, an empty SD card path, then
     * an install still flagged by downloading. The first check that holds shows its toast, and
     * nothing starts.
     */
    protected void startDownload(VoiceInfo voice) {
        if (VoiceManager.isDownloading()) {
            Toast.makeText(context, "已有语音包在下载，请稍后再试",
                    Toast.LENGTH_SHORT).show();
        } else if (FileHelp.getSDPath().length() < 1) {
            Toast.makeText(context, "未检测到SD卡，无法下载", Toast.LENGTH_SHORT).show();
        } else if (downloading) {
            Toast.makeText(context, "正在下载中...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "下载中，请不要退出", Toast.LENGTH_SHORT).show();
            // Both the manager and the adapter take the voice before the thread starts, because
            // VoiceDownloadThread reads adapter.currentVoice.
            voiceManager.setCurrentVoice(voice);
            currentVoice = voice;
            new VoiceDownloadThread(this,
                    new VoiceDownloadCallback(this, voice)).start();
        }
    }

    public void setVoices(VoiceInfoList voices) {
        this.voices = voices;
    }

    public void setHideSize(boolean hideSize) {
        this.hideSize = hideSize;
    }

    @Override
    public int getCount() {
        return voices != null ? voices.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        VoiceViewHolder holder;

        // New rows get a holder stored under the skin_holder key, because the plain tag is
        // replaced by the row's VoiceInfo below.
        if (view == null) {
            view = inflater.inflate(R.layout.voice_downlist_item, parent, false);
            holder = new VoiceViewHolder(this);
            holder.titleView = (TextView) view.findViewById(R.id.voice_title);
            holder.nameView = (TextView) view
                    .findViewById(R.id.voice_name);
            holder.sizeView = (TextView) view
                    .findViewById(R.id.voice_size);
            holder.iconView = (ImageView) view
                    .findViewById(R.id.voice_icon);
            holder.progressBar = (ProgressBar) view
                    .findViewById(R.id.progressbar);
            holder.hitsView = (TextView) view
                    .findViewById(R.id.voice_count_number);
            holder.ratingBar = (RatingBar) view
                    .findViewById(R.id.voice_level);
            holder.useButton = (Button) view
                    .findViewById(R.id.voice_download);
            holder.updateButton = (Button) view
                    .findViewById(R.id.voice_update);
            view.setTag(R.id.skin_holder, holder);
        } else {
            holder = (VoiceViewHolder) view.getTag(R.id.skin_holder);
        }

        // Positions past the end of the list return the row without rebinding it.
        if (position < voices.size()) {
            VoiceInfo voice = (VoiceInfo) voices.get(position);
            view.setTag(voice);

            synchronized (voice) {
                holder.nameView.setText(voice.getName());
                String text = FileHelp.FormetFileSize(voice.getSize());
                holder.sizeView.setText(text);
                holder.ratingBar.setRating(voice.getRating());

                // The update button shows only for a voice that is in use but not marked
                // installed.
                if (voice.isInstalled() || !voice.isUsing()) {
                    holder.updateButton.setVisibility(View.GONE);
                } else {
                    holder.updateButton.setVisibility(View.VISIBLE);
                    holder.updateButton.setText("更新");
                }

                // Setting the parent to INVISIBLE hides the hits block but keeps its space in the
                // layout.
                if (hideSize) {
                    ((View) holder.hitsView.getParent()).setVisibility(View.INVISIBLE);
                } else {
                    if (voice.getHits() > 0) {
                        holder.hitsView.setText(sizeFormat.format(voice
                                .getHits()));
                        ((View) holder.hitsView.getParent()).setVisibility(
                                View.VISIBLE);
                    } else {
                        ((View) holder.hitsView.getParent()).setVisibility(
                                View.INVISIBLE);
                    }
                }

                // An in-use voice shows in use only if its id equals the saved voiceId (default
                // 0), and shows use otherwise. Other voices show downloading for state 1 and
                // download otherwise.
                if (voice.isUsing()) {
                    int currentId = config.loadIntKey(
                            "voiceId", 0);
                    if (voice.getId() == currentId) {
                        holder.useButton.setText("使用中");
                        holder.useButton
                                .setBackgroundResource(R.drawable.notify_small_completed);
                    } else {
                        holder.useButton.setText("使用");
                        holder.useButton
                                .setBackgroundResource(R.drawable.nocalendar);
                    }
                } else {
                    if (voice.getState() == STATE_UPDATE) {
                        holder.useButton.setText("下载中");
                    } else {
                        holder.useButton.setText("下载");
                    }
                }

                // Recorded on the holder, so a recycled row carries the URL of its latest icon
                // request.
                holder.iconUrl = voice.getIconUrl();
                imageLoader.displayImage(holder.iconUrl, holder.iconView,
                        displayOptions);

                // Listeners are replaced on every bind because rows are recycled, and each one
                // captures this row's voice.
                holder.updateButton.setOnClickListener(new UseVoiceClickListener(this, voice));
                holder.useButton.setOnClickListener(new VoiceItemClickListener(this, voice));
            }
        }
        return view;
    }


}
