/*
 * Shows each NameCodeAlias item's code as a single coloured text row inflated from
 * calendar_tab_view. Items and colour are set directly, and setItems requests no redraw.
 */
package com.ralrazo.Control;

import com.ralrazo.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrazo.CommData.NameCodeAlias;

import java.util.List;

public class TextListAdapter extends BaseAdapter{
	private Context context = null ;
	private List items = null;
	private int textColor = 0 ;
	
	public List getItems() {
		return items;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setItems(List items) {
		this.items = items;
	}
	
    public TextListAdapter(Context context) {
        this.context = context;
    }
    
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	public Object getItem(int i) {
		// Returns the index itself, not the list element.
		return i;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int position, View view, ViewGroup parent) {
        TextView textView;
        if(view == null) {
        	LayoutInflater inflater ;
            inflater = (LayoutInflater)context.getSystemService("layout_inflater");
            view = inflater.inflate(R.layout.calendar_tab_view, parent, false);
        	textView = (TextView)view.findViewById(R.id.text);
        } 
        else {
        	// getView returns the inner TextView rather than the inflated root, so a recycled view
        	// is that TextView and can be cast directly.
        	textView = (TextView)view ;
        }
        textView.setTextColor(textColor);
        // Each item must be a NameCodeAlias, or the cast fails.
        textView.setText(((NameCodeAlias)items.get(position)).getCode()) ;
        return textView ;
	}

}
