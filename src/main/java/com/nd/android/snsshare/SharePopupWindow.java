/*
 * Shows a popup at the bottom of the screen with the share channels, an "other" entry and a
 * contact-pick block, and routes each tap to a listener chosen by the channel's type. Every share
 * goes through performShareAction. With no baseUrl the action runs at once on the content the
 * popup holds. Otherwise content is first fetched from the server for that channel id and stored
 * in content, and then the action runs. The contact block starts HiddenActivity, which fills
 * listTel from the picked contact and either calls its only number or opens a choice dialog.
 */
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
import android.graphics.Bitmap;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import com.ralrazo.share.PendingActivityData;

public class SharePopupWindow extends PopupWindow {
	
    /**
     * Context used for network checks, toasts, the loading and choice dialogs, and starting calls.
     */
    Context mCtx;
    /**
     * Null or empty means content is local; any other value is the URL queried for each channel's
     * content.
     */
    public String baseUrl;
    /**
     * Replaced by the server's content before each server-backed action runs.
     */
    public ShareContent content = null;
    public boolean supportQQ = false;
    /**
     * Numbers of the last picked contact, refilled by HiddenActivity and read by index in
     * DialogClickListener, so the dialog items must follow this list's order.
     */
    List<String> listTel = new ArrayList<String>();
    public android.view.View.OnClickListener onSMSTypeItemClick = new ShareItemClickListener(this);
    /**
     * Read only by shouldGetSnapshotForSinaWeibo here.
     */
    public SharePopupWindow.GetScreenSnapshot snapshotCapture = null;
    
    final boolean isShareContentFromLocal(){
        return TextUtils.isEmpty(baseUrl);
    }

    /**
     * supportQQ is set before addShareChannelsView because that call reads it to decide whether QQ
     * is listed. The channel views are added before the "other" entry, so "other" is always last.
     * The content view must contain the bottombuttons, backgroundlayout and socialshareblock ids.
     */
    public SharePopupWindow(Context ctx, View contentView, ShareContent _content, boolean supportQQ_) {
        super(contentView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        content = _content;
        supportQQ = supportQQ_;
        
        LayoutInflater inflater = LayoutInflater.from(ctx);
        addShareChannelsView(inflater, ctx);
        addSystemShareChannelView(inflater, ctx);
        mCtx = ctx;
        
        View ViewDismiss = contentView.findViewById(R.id.backgroundlayout);
        ViewDismiss.setOnClickListener(new DismissClickListener(this));
        View sendFriednsLinearLayout = contentView.findViewById(R.id.socialshareblock);
        sendFriednsLinearLayout.setOnClickListener(new SocialShareClickListener(this));
    }
    
	/**
	 * True only when a capture source exists, content is already set and baseUrl is non-empty.
	 */
	final boolean shouldGetSnapshotForSinaWeibo(){
		return snapshotCapture != null && content != null && !isShareContentFromLocal();
	}
    
    /**
     * A null action does nothing. Local content runs the action at once. Server content runs it
     * later from ServerContentCallback, and not at all if there is no network or the request
     * fails.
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
    
    /**
     * Wraps the channel in a ShareEditLauncher so the edit screen opens only after the content is
     * ready.
     */
    final void shareInEditActivity(Context ctx, ShareChannelByShareSDK channel){
        performShareAction(channel.channelId, new ShareEditLauncher(this, channel, ctx));
    }
    
    private ProgressDialog dialog = null;
    /**
     * Does nothing if no dialog was created or it is already closed.
     */
    final void hideLoading(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
    
    /**
     * Each call creates a new dialog and replaces the stored reference; it can be cancelled by the
     * user.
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
     * QQ is listed only when the content has a non-empty URL; for example a url of "" leaves QQ
     * out. A null view or null content returns null and shows nothing.
     */
    public final static SharePopupWindow showSharePopupWindow(final View ctlEntry, ShareContent content){
        if( ctlEntry == null || content == null){
            return null;
        }
        boolean fWithQQ = content != null && !TextUtils.isEmpty(content.url);
        return showSharePopupWindow(ctlEntry, null, content, fWithQQ);
    }
    
    /**
     * Server-backed form: content starts null and QQ is always listed.
     */
    public final static SharePopupWindow showSharePopupWindow(final View ctlEntry, String baseUrl){
    	if(baseUrl == null || ctlEntry == null){
    		return null;
    	}
    	else{
	        return showSharePopupWindow(ctlEntry, baseUrl, null, true);
    	}
    }
    
    /**
     * The constructor gets null content, and baseUrl and content are set afterwards. The channel
     * list built in the constructor depends only on supportQQ, so setting them later does not
     * change it. The popup is anchored at the bottom centre of ctlEntry's window.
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
    
    /**
     * Listener choice: isSMS goes to the SMS listener, otherwise needAuthorize goes to the
     * authorize listener, and all others go to the SSO listener. Each view's tag holds its
     * channel, which the listeners cast back.
     */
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
    
    /**
     * The "other" entry has no tag; its listener carries the context instead.
     */
    public void addSystemShareChannelView(LayoutInflater inflater, Context ctx){
        LinearLayout container = (LinearLayout) getContentView().findViewById(R.id.bottombuttons);
        View channelView = createShareItemView(inflater, container, R.drawable.channel_other, "其他");
        channelView.setOnClickListener(new OtherShareClickListener(this, ctx));
        container.addView(channelView);
    }
    
    /**
     * Inflated with the container for layout parameters but not attached, so the caller adds it.
     * An icon id of 0 keeps the layout's default icon.
     */
    public View createShareItemView(LayoutInflater inflater, ViewGroup container, 
            int iconDrawableId, String name){
        View channelEntry = inflater.inflate(R.layout.share_item_layout, container, false);
        ImageView channelIcon = (ImageView)channelEntry.findViewById(R.id.channel_icon);
        if(iconDrawableId != 0){
            channelIcon.setImageDrawable(getContentView().getResources().getDrawable(iconDrawableId));
        }
        TextView channelName = (TextView)channelEntry.findViewById(R.id.channel_name);
        channelName.setText(name);
        return channelEntry;
    }
    
    /**
     * Without a network only a toast is shown and the listener is never called. Otherwise a
     * loading dialog opens and a GET is sent with for=share and to set to the channel id as a
     * decimal string. The response goes to ShareContentResponseHandler with the listener.
     */
    public void getShareContentFromServer(int channelId, ShareContentListener listener){
        if (!HttpToolKit.isNetworkAvailable(mCtx)) {
            showNoNetworkToast();
        }
        else{
            showLoading();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("for", "share");
            params.put("to", String.valueOf(channelId));
            DefaultAsynTask task = DefaultAsynTask.requestGetTask(mCtx, baseUrl, params);
            task.executeWithCallback(new ShareContentResponseHandler(this, listener));
        }
    }
    
    private DialogInterface.OnClickListener OnDialogClick = new DialogClickListener(this);
    /**
     * Items keep listTel's order, so the index DialogClickListener receives points at the same
     * number.
     */
    public void showChoiceDialog() {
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
    
    /**
     * Field initializers run before the constructor body, so this and onSSOTypeItemClick are
     * already set when addShareChannelsView reads them, although they are declared further down.
     */
    public android.view.View.OnClickListener onAuthroizeTypeItemClick = new AuthorizeClickListener(this);
    
    public android.view.View.OnClickListener onSSOTypeItemClick = new SSOClickListener(this);
    
    public void dismissSelf() {
        dismiss();
    }
    
    /**
     * Starts the contact-pick flow that can end in a phone call to the chosen number.
     */
    public void showSocialShareActivity(Context ctx){
        SharePopupWindow.HiddenActivity.startPickContactActivity(ctx, this);
    }
    
    /**
     * Opens the edit screen with the current content and dismisses the popup.
     */
    public void showEditActivity(Context ctx, ShareChannelByShareSDK channel, boolean fAppendText){
        SNSEditWeiBo.showActivity(ctx, content, channel, fAppendText, true);
        dismissSelf();
    }

    public interface GetScreenSnapshot{
            public Bitmap getScreenSnapshot();
        }

    /**
     * Activity that only hosts the contact picker for one popup and finishes once the pick is
     * handled.
     */
    public static class HiddenActivity extends Activity{
            public static final int REQUEST_PICK = 1;
            public static final String SHARE_INSTANCE = "sharePopWindow";
            public SharePopupWindow shareInstance = null;

            public HiddenActivity() {
            }

            /**
             * Keeps the popup across a configuration change; onCreate reads it back through
             * getLastNonConfigurationInstance.
             */
            @Override
            public Object onRetainNonConfigurationInstance() {
                return shareInstance;
            }

            /**
             * The popup goes through a PendingActivityData map instead of Intent extras, since a
             * PopupWindow cannot be put into an intent.
             */
            public static void startPickContactActivity(Context ctx,
                    SharePopupWindow content) {
                Intent intent = new Intent(ctx, HiddenActivity.class);

                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put(SHARE_INSTANCE, content);

                PendingActivityData.startActivityWithMap(ctx, intent, map);
            }

            @Override 
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                // If no map is pending, the popup kept across a configuration change is used; without
                // one the activity finishes.
                HashMap<String, Object> restored = PendingActivityData.takePendingMap(this);
                if (restored != null) {
                    shareInstance = (SharePopupWindow) restored.get(SHARE_INSTANCE);
                } else {
                    shareInstance = (SharePopupWindow) getLastNonConfigurationInstance();
                }
                if (shareInstance == null) {
                    finish();
                    return;
                }
                // A non-null bundle means the activity was recreated: the picker is already open
                // and its result will arrive here, so starting it again would open a second
                // picker.
                if (savedInstanceState != null) {
                    return;
                }

                try { 
                    Intent intent = new Intent(Intent.ACTION_PICK, 
                            ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, REQUEST_PICK); 
                }
                catch (Exception e) {
                    Toast.makeText(this, "无法打开通信录", Toast.LENGTH_SHORT).show();
                }
            }

            @Override 
            protected void onActivityResult(int requestCode, int resultCode, 
                    Intent data) {
               super.onActivityResult(requestCode, resultCode, data); 
               switch (requestCode) {
                    case REQUEST_PICK:
                        //If a contact is selected then query for 0 or more 
                        //phone numbers associated with the contact 
                        if (resultCode == Activity.RESULT_OK) {
                            ContentResolver cr = getContentResolver();                      
                            Cursor phoneCur = null;

                            // The picked contact's URI; the _ID of its first row is used to query
                            // that contact's phone numbers.
                            Cursor cursor = managedQuery(data.getData(), null, null, null, 
                                    null);

                            cursor.moveToFirst();
                            String id = cursor.getString(cursor.getColumnIndex(
                                    ContactsContract.Contacts._ID)); 
                            phoneCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID +
                                    " = ?", new String[]{id}, null); 

                            // Cleared first so numbers from an earlier pick do not remain.
                            shareInstance.listTel.clear();
                            while (phoneCur.moveToNext()) {
                                String tel=phoneCur.getString(phoneCur.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER));
                                shareInstance.listTel.add(tel);

                            }

                            // Two or more numbers open the choice dialog, exactly one is called
                            // directly and the popup is dismissed, and none shows a toast. For
                            // example, a contact with numbers A and B gets the dialog, and one
                            // with just A calls "tel:A".
                            if(shareInstance.listTel.size()>1){
                                shareInstance.showChoiceDialog();
                            }
                            //Direct Call
                            else if(shareInstance.listTel.size()==1){  
                                try{                 
                                    this.startActivity(new Intent(Intent.ACTION_CALL, Uri
                                            .parse("tel:" + shareInstance.listTel.get(0))));

                                    shareInstance.dismissSelf();
                                } catch (Exception e) {

                                } 
                            }
                            else if(shareInstance.listTel.size()<=0){
                                Toast.makeText(this, R.string.phone_not_found, Toast.LENGTH_LONG).show();
                            }

                        }
                        break;
                } 

                // Finishes after every result, including a cancelled pick and any other request
                // code.
                this.finish();
            }
        }
}
