package com.nd.android.snsshare;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.ralrazo.share.PendingActivityData;

import java.util.HashMap;

/**
 * Invisible helper activity that opens the contact picker for the popup. The popup is handed over
 * through PendingActivityData because a live window cannot travel in an Intent.
 */
public class SharePopupWindow$HiddenActivity extends Activity{
        public static final int REQUEST_PICK = 1;
        public static final String SHARE_INSTANCE = "sharePopWindow";
        public SharePopupWindow shareInstance = null;
        
        public SharePopupWindow$HiddenActivity() {
        }
        
        public static void startPickContactActivity(Context ctx,
                SharePopupWindow content) {
            Intent intent = new Intent(ctx, SharePopupWindow$HiddenActivity.class);
            
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(SHARE_INSTANCE, content);
            
            PendingActivityData.startActivityWithMap(ctx, intent, map);
        }
        
        @Override 
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            
            // If no map is pending, shareInstance stays null and the result handler below would
            // fail.
            HashMap<String, Object> restored = PendingActivityData.takePendingMap(this);
            if (restored != null) {
                shareInstance = (SharePopupWindow) restored.get(SHARE_INSTANCE);
            }
        
            try { 
                Intent intent = new Intent(Intent.ACTION_PICK, 
                        ContactsContract.Contacts.CONTENT_URI);
                // If no contact picker exists, only a toast is shown; the activity stays open
                // until a result arrives.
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
                        
                        Cursor cursor = managedQuery(data.getData(), null, null, null, 
                                null);
                        
                        // Assumes the picked contact URI returns at least one row.
                        cursor.moveToFirst();
                        String id = cursor.getString(cursor.getColumnIndex(
                                ContactsContract.Contacts._ID)); 
                        phoneCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID +
                                " = ?", new String[]{id}, null); 
                        
                        // Clears numbers left from an earlier pick before the new ones are added.
                        shareInstance.listTel.clear();
                        while (phoneCur.moveToNext()) {
                            String tel=phoneCur.getString(phoneCur.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER));
                            shareInstance.listTel.add(tel);
                            
                        }
                            
                        // Several numbers mean the user is asked to choose; exactly one number is
                        // dialed at once.
                        if(shareInstance.listTel.size()>1){
                            shareInstance.showChoiceDialog();
                        }
                        //Direct Call
                        else if(shareInstance.listTel.size()==1){  
                            try{                 
                                // ACTION_CALL dials without confirmation and needs the call
                                // permission; any failure is ignored, and the popup then stays
                                // open.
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
            
            // Always finishes, whether or not a contact was picked, so the hidden activity never
            // lingers.
            this.finish();
        }
    }
