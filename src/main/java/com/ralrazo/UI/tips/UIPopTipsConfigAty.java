/*
 * Activity that lists tip groups in a ListView. onCreate sets the layout, wires the back and
 * manage buttons and the row clicks, and then loads groups from the user module into a
 * TipsConfigAdapter. The manage button opens UIPopTipsManagerAty only when the list has rows, and
 * forwards the saveDate flag from this activity's intent. Tapping a row toggles that row's check
 * box when it is visible.
 */
package com.ralrazo.UI.tips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ralrazo.CommData.OptionItem;
import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.module.IUserModule;

import java.util.ArrayList;

public class UIPopTipsConfigAty extends UIBaseAty implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * A TipsCheckListener tied to this activity, package-private so other classes in this package
	 * can reach it.
	 */
	CompoundButton.OnCheckedChangeListener checkedChangeListener = new TipsCheckListener(this);
	
	private Button backButton;
	private ListView tipsListView;
	
	/**
	 * getTipsGroups fills groupInfos and reports success; when it fails, no adapter is set and the
	 * manage button shows the no-data toast.
	 */
	private void loadTips() {
		ArrayList<OptionItem> groupInfos = new ArrayList<OptionItem>();
		IUserModule module = controller.getUserModule();
		if( module.getTipsGroups(groupInfos, false) ) {
			TipsConfigAdapter adapter = new TipsConfigAdapter(UIPopTipsConfigAty.this, UIPopTipsConfigAty.this, groupInfos);
			tipsListView.setAdapter(adapter);
		}
	}

	/**
	 * Defaults saveDate to true.
	 */
	public static void start(Context context) {
		start(context, true);
	}
	
	public static void start(Context context, boolean saveDate) {
		Intent intent = new Intent(context, UIPopTipsConfigAty.class);
		intent.putExtra("param_save_date", saveDate);
		context.startActivity(intent);
	}

	private void initViews() {
	    adjustViewLayout(R.id.notitle_header);
        backButton = (Button) findViewById(R.id.btn_header_back);
        backButton.setOnClickListener(this);
        View btnButton = findViewById(R.id.btn_tips_manage);
        btnButton.setOnClickListener(this);
		tipsListView = (ListView) findViewById(R.id.list_tips);
		tipsListView.setOnItemClickListener(this);
	}
	
	@Override // android.view.View.OnClickListener
	public void onClick(View v) {
		switch( v.getId() ) {
		case R.id.btn_header_back:
			finish();
			break;
		case R.id.btn_tips_manage:
        	ListAdapter adapter = tipsListView.getAdapter();
        	if( adapter != null && adapter.getCount() > 0 ) {
        		// If the intent lacks the extra, true is forwarded.
        		UIPopTipsManagerAty.start(this, getIntent().getBooleanExtra("param_save_date", true));
        	} else {
            	Toast.makeText(this, "暂无小贴士数据！", Toast.LENGTH_SHORT).show();
        	}
			break;
		}
	}

	@Override // android.app.Activity
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        setContentView(R.layout.layout_tips_config);
		initViews();
		loadTips();
	}
	
	@Override // android.widget.AdapterView.OnItemClickListener
	public void onItemClick(AdapterView parent,View view,int position,long id){
		TipsViewHolder   holder = (TipsViewHolder) view.getTag();
		if( holder.checkBox.getVisibility() == View.VISIBLE ) {
			holder.checkBox.setChecked(!holder.checkBox.isChecked());
		}
	}
}
