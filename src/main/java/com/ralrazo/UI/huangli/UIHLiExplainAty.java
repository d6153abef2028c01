/*
 * Activity that lists explanation entries for an almanac item. The static starters check the item
 * and put its type, an optional date string and the serializable item into the intent extras.
 * onCreate reads them back and fills the list from controller.getHuangLi().GetHuangLiExplanation.
 * Depending on the item's level, it adds a header or rewrites the first entry. The close button
 * finishes with RESULT_OK.
 */
package com.ralrazo.UI.huangli;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.CommData.ItemData;
import com.ralrazo.Control.SoftListAdapter3;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.util.ComfunHelp;

import java.util.Vector;
import com.torlenor.weather.R;

public class UIHLiExplainAty extends UIBaseAty implements View.OnClickListener
{
	/**
	 * Month and day are zero-padded to two digits, so month 7 becomes "07". A null date passes a
	 * null string, and no date extra is added.
	 */
	static public void startWithDate(Context context, int explainType, DisplayItem item, DateInfo date)
	{
		String s = null;
		if( date !=null )
		{
			s = String.format("%d-%02d-%02d", date.year, date.month, date.day);
		}
		startExplain(context, explainType, item, s);		
	}
	static public void startExplain(Context context, int explainType, DisplayItem item, String date)
	{
		// Type -1 or a null item starts nothing. For any type other than 1, the item's secondary
		// name must also be non-empty.
		if( explainType==-1 || item==null ) return;
		
		String s = item.getSecondaryName();
		if( explainType!=1 && (s==null || s.length()<1) ) return;

		Intent i = new Intent(context, UIHLiExplainAty.class);
		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. CLEAR_TOP finishes
		// any activities above an existing instance in its task.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
		Bundle b = new Bundle();
		b.putInt("hlType", explainType);
		if( date != null )
		{
			b.putString("hlDate", date);
		}
		b.putSerializable("data", item);
		i.putExtras(b);
		context.startActivity(i);
	}

	static private String explainDate = null;
	private TextView titleView = null;
	private TextView nameView = null;
	private ListView listView = null;
	private Button closeButton = null;
	private SoftListAdapter3 adapter = null;
	private Vector explanations = null;
	
	/**
	 * The URL must have at least seven characters. Characters 0–1 become the URL and characters
	 * 3–6 become the icon URL, while character 2 is dropped. The summary is prefixed with the
	 * static explainDate set through setExplainDate.
	 */
	private void fillExplanation( ItemData item )
	{
		String s = item.getUrl();
		item.setUrl( s.substring(0,2) );
		item.setIconUrl( s.substring(3,7) );
		item.setSubtitle("1");
		item.setSummary(explainDate + item.getSummary());
	}
	
	static public void setExplainDate(String eDate)
	{
		explainDate = eDate;
	}
	
	void initViews()
	{
		adjustViewLayout(R.id.viewbkId);
		titleView = (TextView)findViewById(R.id.hl_explain_title);
		nameView = (TextView)findViewById(R.id.hl_explain_name);
		listView = (ListView)findViewById(R.id.hl_explain_list);
		closeButton = (Button)findViewById(R.id.hl_explain_close);
		closeButton.setOnClickListener(this);
	}
	
	/**
	 * Type 1 hides the name and leaves the title untouched. Other types colour the name by level
	 * and set the title to the hlDate extra. The payload, when present, must parse as an integer
	 * list position, or Integer.valueOf throws NumberFormatException.
	 */
	void loadData()
	{
		Bundle b = getIntent().getExtras();
		int explainType = b.getInt("hlType");
		DisplayItem item = (DisplayItem)b.getSerializable("data");		
		if( item == null ) return;
		
		Resources res = getResources();
		if( explainType == 1 )
		{
			nameView.setVisibility(View.GONE);
		}
		else
		{
			int l = item.getLevel();
			nameView.setTextColor( DisplayItem.resolveTitleColor(res, l) );
			nameView.setText( item.getPrimaryName() );
			titleView.setText( b.getString("hlDate") );
		}
		
		String itemName = item.getSecondaryName();
		explanations = new Vector();
		controller.getHuangLi().GetHuangLiExplanation(explainType, itemName, explanations);
		adapter = new SoftListAdapter3(listView.getContext());

		int nameLevel = item.getLevel(); // 标题字体
		// Levels 1 and 2 get a bold grey header showing the secondary name. It is added before
		// setAdapter, which older ListView versions require.
		if( nameLevel == 1 || nameLevel == 2 )
		{
			TextView v = new TextView(this);
			int p = ComfunHelp.dip2px(this, 10);
					
			//for left border
			v.setPadding(p, 0, p, 0);
			v.setLineSpacing(0f, 1.25f);
			v.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			v.getPaint().setFakeBoldText(true);
			v.setTextColor(0xFFaaaaaa);
			v.setText(itemName);
			listView.addHeaderView(v);
		}

		// Only level 3 with at least one entry rewrites the first entry through fillExplanation.
		if( nameLevel == 3 && explanations.size()>0 )
		{
			fillExplanation( (ItemData)explanations.firstElement());
		}
		adapter.setItems(explanations);
		listView.setAdapter(adapter);

		if( item.getPayload() != null ) {
			int scrollPos = Integer.valueOf( item.getPayload().toString() );
			listView.setSelection(scrollPos);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch( v.getId() )	{
		case R.id.hl_explain_close: 
		{
			setResult(Activity.RESULT_OK, null);
			finish();
		}
		break ;
		default:
		break ;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hl_explain);
		
		initViews();
		loadData();
		this.showMessage("HL_Explain");

	}
}
