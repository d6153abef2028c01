/*
 * Vertical LinearLayout that is filled from a GroupAdapter when rebuild is called. For each group
 * it adds an optional header, the group's item views and an optional footer. Items go into a
 * container from the adapter when one is given, or else straight into this layout. setAdapter only
 * stores the adapter, so nothing appears until rebuild runs.
 */
package com.ralrazo.Ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

//组ListView
public class GroupListView extends  LinearLayout{
	private GroupAdapter adapter;

	public GroupListView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
	}

	public GroupListView(Context context, AttributeSet a) {
		super(context, a);
		// This constructor sets vertical orientation, as the single-argument one does.
		setOrientation(LinearLayout.VERTICAL);
	}
	//---添加组头---
	  private void addGroupHeader(int index)
	  {
	    // A null header is skipped, so groups can go without one; footers work the same way.
	    View par = adapter.getHeaderView(this.getContext(), index, this);
	    if (par != null)
	      addView(par, newItemParams());
	  }
	  
	  //---添加组项---
	  private void addChildItem(int pindex, int cindex, LinearLayout parent)
	  {
	    View childView = adapter.getItemView(this.getContext(), pindex, cindex, this);
	    // A click listener is attached only when the adapter supplies one.
	    View.OnClickListener ocl = adapter.getItemClickListener(pindex, cindex);
	    if (ocl != null)
	      childView.setOnClickListener(ocl);
	    parent.addView(childView, newItemParams());
	  }
	  
	  //---创建布局参数---
	  private LayoutParams newItemParams()
	  {
	    return new LinearLayout.LayoutParams(
	        LayoutParams.FILL_PARENT,
	        LayoutParams.WRAP_CONTENT);
	  }
	  
	  //---添加组尾---
	  private void addGroupFooter(int index)
	  {
	    View par = adapter.getFooterView(this.getContext(), index, this);
	    if (par != null)
	      addView(par, newItemParams());
	  }
	  
	  //---更新显示---
	  public void rebuild()
	  {
	    if (adapter != null)
	    {
	      // Clearing first stops repeated rebuilds from stacking duplicate views.
	      removeAllViews();
	      int gcount = adapter.getGroupCount();
	      for (int gn = 0; gn < gcount; gn++)
	      { 
	        addGroupHeader(gn);
	        LinearLayout parent = adapter.getGroupContainer(this.getContext(), gn, this);
	        // The group container is added after the header and before its items, with default
	        // layout params.
	        if (parent == null)
	          parent = this;
	        else
	          addView(parent);
	        int ccount = adapter.getItemCount(gn);
	        for (int cn = 0; cn < ccount; cn++)
	        {
	          addChildItem(gn, cn, parent);
	        }
	        addGroupFooter(gn);
	      }
	    }
	  }
	  
	  public void setAdapter(GroupAdapter adap)
	  {
	    adapter = adap;
	  }

}
