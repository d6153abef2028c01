package com.nd.android.snsshare;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.calendar.communication.http.DefaultAsynTask;
import com.nd.calendar.communication.http.HttpToolKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bottom popup listing share channels. Content is either given directly, or fetched from baseUrl
 * per channel when baseUrl is non-empty.
 */
public class SharePopupWindow extends PopupWindow {
	
    Context mCtx;
    public String baseUrl;
    public ShareContent content = null;
    public boolean supportQQ = false;
    List<String> listTel = new ArrayList<String>();
    public android.view.View.OnClickListener onSMSTypeItemClick = new ShareItemClickListener(this);
    public SharePopupWindow$GetScreenSnapshot snapshotCapture = null;
    
    /**
     * An empty or null baseUrl means content was supplied by the caller, and no server request is
     * made.
     */
    final boolean isShareContentFromLocal(){
        return TextUtils.isEmpty(baseUrl);
    }

    public SharePopupWindow(Context ctx, View contentView, ShareContent _content, boolean supportQQ_) {
        // Channel views are built inside the super constructor's content view, so the content view
        // must be set before addShareChannelsView runs. supportQQ is assigned first because that
        // method reads it.
        super(contentView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        content = _content;
        supportQQ = supportQQ_;
        
        LayoutInflater inflater = LayoutInflater.from(ctx);
        addShareChannelsView(inflater, ctx);
        addSystemShareChannelView(inflater, ctx);
        // mCtx is assigned after the channel views are added, so nothing called from the add
        // methods may use mCtx.
        mCtx = ctx;
        
        View ViewDismiss = contentView.findViewById(R.id.backgroundlayout);
        ViewDismiss.setOnClickListener(new DismissClickListener(this));
        View sendFriednsLinearLayout = contentView.findViewById(R.id.socialshareblock);
        sendFriednsLinearLayout.setOnClickListener(new SocialShareClickListener(this));
    }
    
	final boolean shouldGetSnapshotForSinaWeibo(){
		return snapshotCapture != null && content != null && !isShareContentFromLocal();
	}
    
    /**
     * Runs the action at once for local content. Otherwise it runs only after the server content
     * has arrived successfully; a null action does nothing.
     */
    final void performShareAction(int channelId, ShareAction action){
        if(action != null){
            if(isShareContentFromLocal()){
                action.execute();
            }
            else{
                getShareContentFromServer(channelId, new ServerContentCallback(this, action));
            }
        }
        else{
            return;
        }
    }
    
    final void shareInEditActivity(Context ctx, ShareChannelByShareSDK channel){
        performShareAction(channel.channelId, new ShareEditLauncher(this, channel, ctx));
    }
    
    private ProgressDialog dialog = null;
    final void hideLoading(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
    
    /**
     * A new dialog is created on each call, so a previous one left showing is no longer tracked by
     * hideLoading.
     */
    private void showLoading() {
        dialog = new ProgressDialog(mCtx);
        dialog.setMessage("正在提交分享");
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);

        dialog.show();
    }
    
    final void showNoNetworkToast(){
        Toast.makeText(mCtx, "分享失败，请检查网络连接", Toast.LENGTH_LONG).show();
    }
    
    /**
     * QQ is offered only when the content has a URL. The inner null check repeats the guard above.
     */
    public final static SharePopupWindow showSharePopupWindow(final View ctlEntry, ShareContent content){
        if( ctlEntry == null || content == null){
            return null;
        }
        boolean fWithQQ = content != null && !TextUtils.isEmpty(content.url);
        return showSharePopupWindow(ctlEntry, null, content, fWithQQ);
    }
    
    public final static SharePopupWindow showSharePopupWindow(final View ctlEntry, String baseUrl){
    	if(baseUrl == null || ctlEntry == null){
    		return null;
    	}
    	else{
	        return showSharePopupWindow(ctlEntry, baseUrl, null, true);
    	}
    }
    
    /**
     * The window is constructed with null content and then given the real content and baseUrl, so
     * the constructor must not rely on either.
     */
    private final static SharePopupWindow showSharePopupWindow(final View ctlEntry, String baseUrl, ShareContent content, boolean supportQQ){
        Context ctx = ctlEntry.getContext();
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.share_layout, null, false);
        SharePopupWindow window = new SharePopupWindow(ctx, contentView, null, supportQQ);
        window.baseUrl = baseUrl;
        window.content = content;
        
        window.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.share_alphagradientmaskshape));
        window.setFocusable(true);
        window.setAnimationStyle(R.style.sharepopwindow_anim_style);
        
        window.showAtLocation(ctlEntry, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return window;
    }
    
    public void addShareChannelsView(LayoutInflater inflater, Context ctx){
        ArrayList<ShareChannelByShareSDK> channels = ShareChannelFactory.getAllSupportedChannel(ctx, supportQQ);
        LinearLayout container = (LinearLayout) getContentView().findViewById(R.id.bottombuttons);
        for(ShareChannelByShareSDK channel : channels){
            View channelView = createShareItemView(inflater, container, channel.iconDrawableId, channel.name);
            channelView.setTag(channel);
            if(channel.isSMS){
                channelView.setOnClickListener(onSMSTypeItemClick);
            }
            else{            
                // SMS takes priority over the authorization flag; other channels go either through
                // authorization plus the edit screen or straight to a client share.
                if(channel.needAuthorize){
                    channelView.setOnClickListener(onAuthroizeTypeItemClick);
                }
                else{
                    channelView.setOnClickListener(onSSOTypeItemClick);
                }
            }
            container.addView(channelView);
        }
    }
    
    public void addSystemShareChannelView(LayoutInflater inflater, Context ctx){
        LinearLayout container = (LinearLayout) getContentView().findViewById(R.id.bottombuttons);
        View channelView = createShareItemView(inflater, container, R.drawable.channel_other, "其他");
        channelView.setOnClickListener(new OtherShareClickListener(this, ctx));
        container.addView(channelView);
    }
    
    public View createShareItemView(LayoutInflater inflater, ViewGroup container, 
            int iconDrawableId, String name){
        View channelEntry = inflater.inflate(R.layout.share_item_layout, container, false);
        ImageView channelIcon = (ImageView)channelEntry.findViewById(R.id.channel_icon);
        // A zero id means no icon, and the layout's default image stays.
        if(iconDrawableId != 0){
            channelIcon.setImageDrawable(getContentView().getResources().getDrawable(iconDrawableId));
        }
        TextView channelName = (TextView)channelEntry.findViewById(R.id.channel_name);
        channelName.setText(name);
        return channelEntry;
    }
    
    /**
     * Without a network only a toast is shown and the listener is never called, so the pending
     * action is dropped.
     */
    public void getShareContentFromServer(int channelId, ShareContentListener listener){
        if (!HttpToolKit.isNetworkAvailable(mCtx)) {
            showNoNetworkToast();
        }
        else{
            showLoading();
            HashMap<String, String> params = new HashMap<String, String>();
            // The server picks content per target channel, using the "to" value as the channel id.
            params.put("for", "share");
            params.put("to", String.valueOf(channelId));
            DefaultAsynTask task = DefaultAsynTask.requestGetTask(mCtx, baseUrl, params);
            task.executeWithCallback(new ShareContentResponseHandler(this, listener));
        }
    }
    
    private DialogInterface.OnClickListener OnDialogClick = new DialogClickListener(this);
    public void showChoiceDialog() {
        // Lists the phone numbers gathered from the picked contact; the selection is handled by
        // DialogClickListener.
        String[] items = new String[listTel.size()];
        
        items = listTel.toArray(items);
        AlertDialog.Builder builder;
        AlertDialog ad;
        builder = new AlertDialog.Builder(mCtx);
        builder.setTitle("选择号码");
        builder.setItems(items, OnDialogClick);
        ad = builder.create();
        ad.show();
    }
    
    public android.view.View.OnClickListener onAuthroizeTypeItemClick = new AuthorizeClickListener(this);
    
    public android.view.View.OnClickListener onSSOTypeItemClick = new SSOClickListener(this);
    
    public void dismissSelf() {
        dismiss();
    }
    
    public void showSocialShareActivity(Context ctx){
        SharePopupWindow$HiddenActivity.startPickContactActivity(ctx, this);
    }
    
    public void showEditActivity(Context ctx, ShareChannelByShareSDK channel, boolean fAppendText){
        SNSEditWeiBo.showActivity(ctx, content, channel, fAppendText, true);
        dismissSelf();
    }
}
