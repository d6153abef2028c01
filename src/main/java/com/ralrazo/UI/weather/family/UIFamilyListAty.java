/*
 * Lists family members and adds or fills them from the phone's contacts. The add button sets
 * pickingContact and opens the picker, while a row's focus icon opens it with that row selected in
 * the adapter. onActivityResult reads the chosen contact's name and numbers and asks through a
 * dialog when there are several. saveContact then either inserts a new family or updates the
 * selected one. Typed edits are written by saveAll on pause, and onResume reloads everything from
 * the store into a fresh adapter.
 */
package com.ralrazo.UI.weather.family;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.Control.ModuleController;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.greendao.Family;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.torlenor.weather.R;

public class UIFamilyListAty  extends UIBaseAty implements View.OnClickListener {
	TextView addButton;
	FamilyListAdapter adapter;
	private ListView listView;
	private Family currentFamily;
	public com.ralrazo.Control.ModuleController controller2 = null;
	/**
	 * Loaded families, reversed so the store's last rows come first; the same list object is
	 * handed to the adapter.
	 */
	List families = new ArrayList();
    /**
     * True while a pick started from the add button is pending; tells saveContact to insert
     * instead of update.
     */
    Boolean pickingContact = false;
    /**
     * Every number of the last picked contact, in query order; the choice dialog's items and
     * ContactNumberDialogListener index into it.
     */
    List phoneNumbers = new ArrayList();
    /**
     * Contact name held while the number choice dialog is open.
     */
    String pendingName = "";
    private DialogInterface.OnClickListener phoneChoiceListener = new ContactNumberDialogListener(this);
    void initViews() {
        addButton = (TextView)findViewById(R.id.family_add);
        findViewById(R.id.family_back).setOnClickListener(this);
        findViewById(R.id.family_add).setOnClickListener(this);
        listView = (ListView)findViewById(R.id.family_list);
   }
    /**
     * In add mode, a contact with no name and no number is rejected with a toast. Otherwise a new
     * Family with isAdd "1" is saved, unless its name already exists as a label, and add mode ends
     * either way. Outside add mode, the contact updates the adapter's selected family, falling
     * back to currentFamily stashed before the dialog.
     */
    protected void saveContact(String name, String tel) {
    	if(name==null)
    		name = "";
    	if(pickingContact){
    		if(name.equals("") && tel.equals("")){
    			 Toast.makeText(this,"该联系人没有姓名和号码！",Toast.LENGTH_SHORT).show();
    			 pickingContact = false;
    		}
    		else{
	    		 Family info = new Family(null, "", "", "", "", "", "", "", "", "");
	    		 info.setLabel(name);
	    		 info.setName(name);
	    		 info.setTel(tel);
	    		 info.setIsAdd("1");
	    		 Boolean ifExist = FamilyStore.getInstance(this).isLabelExists(name);
	             if(ifExist == false){
	            	    FamilyStore.getInstance(this).saveFamily(info);
	            	    refreshList();
	             }else{
	            	    String re = getString(R.string.family_exited);
	            	    Toast.makeText(this, re , Toast.LENGTH_LONG).show();
	             }
	             pickingContact = false; 
    		}
    	}
    	else{
    		if(adapter != null){
    			if(adapter.getSelectedFamily()==null){
    				adapter.setSelectedFamily(currentFamily);
    			}
    			adapter.updateSelectedContact(name,tel);
    			refreshList();
    		}
    	}
    	
    }
    
	/**
	 * Builds a new adapter and bridge on every call, so any selected family on the old adapter is
	 * lost.
	 */
	void loadFamilies()
	{
		families.clear();		
		families = FamilyStore.getInstance(this).loadAllFamilies();
		Collections.reverse(families);
		adapter = new FamilyListAdapter(this);
		adapter.setFamilies(families);
		adapter.setOnAddRequestedListener(new ContactPickBridge(this));
		      
		listView.setAdapter(adapter);
	}
	public void pickContact() { 
        try { 
            // The result comes back through onActivityResult, which does not check the request
            // code.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI); 
            startActivityForResult(intent, 0); 
        } catch (Exception e) { 
        	Toast.makeText(this,"无法打开通信录",Toast.LENGTH_SHORT).show();
        } 
    }
	
	/**
	 * Keeps the current adapter and its selected family, unlike loadFamilies.
	 */
	protected void refreshList(){
		families = FamilyStore.getInstance(this).loadAllFamilies();
		Collections.reverse(families);
		adapter.setFamilies(families);
		adapter.notifyDataSetChanged();
	}
	@Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) { 
        super.onActivityResult(reqCode, resultCode, data); 
        if (resultCode == RESULT_OK) { 
            Uri contactData = data.getData(); 
            ContentResolver cr = getContentResolver(); 
            Cursor c = managedQuery(contactData, null, null, null, null);
            
            c.moveToFirst(); 
            String username = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)); 
            // The contact id selects that contact's rows in the phone data table.
            String contactId = c.getString(c.getColumnIndex("_id")); 
            String usernumber = ""; 
    
            Cursor phone = cr.query( 
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
                    null, 
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { contactId }, 
                    null); 
    
    
            phoneNumbers.clear();
            while (phone.moveToNext()) { 
                usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)); 
                phoneNumbers.add(usernumber);
            } 
            // With several numbers the save waits for the dialog. onResume runs right after this
            // and replaces the adapter, dropping its selection, so the name and selected family
            // are stashed first. With one or no number, saveContact runs now with that number or
            // an empty string.
            if(phoneNumbers.size()>1){
            	String[] items = (String[]) phoneNumbers.toArray(new String[phoneNumbers.size()]);
                pendingName = username;
                currentFamily = adapter.getSelectedFamily();
                new AlertDialog.Builder(this).setTitle("选择号码").setItems(items, phoneChoiceListener).create().show();  
            }
            else{
                saveContact(username, usernumber);
            }
        } 
    }	
	
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		case R.id.family_back:
			setResult(RESULT_OK, null);
			finish();
			break;

		case R.id.family_add:
			// Set before launching so that saveContact inserts rather than updates.
			pickingContact = true;
			pickContact();
			CalendarAnalytics.onEvent(this, 150304);
			break;
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.family_edit_list);		
		controller2 = ModuleController.getInstance(getBaseContext());
		initViews();	
		loadFamilies();
	}


	/**
	 * Persists typed edits before the screen leaves; onResume then rebuilds the list from the
	 * store.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		adapter.saveAll();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadFamilies();
	}	
}
