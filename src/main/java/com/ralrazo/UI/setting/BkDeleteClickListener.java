/*
 * Handles the choice dialog for a calendar background: choice 0 sets the image as background, and
 * choice 1 deletes a user image and reloads the list. Both lay out the main calendar view again,
 * then the dialog is dismissed.
 */
package com.ralrazo.UI.setting;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.ralrazo.CommData.ArticleInfo;
import com.ralrazo.R;
import com.nd.calendar.util.FileHelp;

class BkDeleteClickListener implements DialogInterface.OnClickListener{
	
	final UISetCalendarBkAty activity ;
	private final ArticleInfo item ;
	
	BkDeleteClickListener( final UISetCalendarBkAty activity, ArticleInfo item ){
		this.activity = activity ;
		this.item = item ;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		switch(which)
		{
		case 0:	
			// 设置背景
			if( item.isEnabled() )
			{
				// Enabled items, which choice 1 treats as built-in and refuses to delete, pass
				// false here; others pass true.
				activity.controller.setCalendarBackground( item.getContent(), false );
			}else{
				activity.controller.setCalendarBackground( item.getContent(), true );
			}
			View v = activity.findViewById(R.id.mainCanendar);
			// Hiding the view during layoutForDisplay and restoring it in finally makes it visible
			// again even if layout throws.
			v.setVisibility(View.GONE);
			try
			{
				activity.controller.layoutForDisplay( v, activity.getWindowManager().getDefaultDisplay() );
			}
			finally
			{
				v.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			// 删除背景
			if(!item.isEnabled())
			{
				try
				{	
					// 恢复所有的默认背景
					if( activity.isDefaultBk( item.getContent() ) )
					{
						// When the deleted file is a default background, both stored keys are
						// removed and committed before the file is deleted.
						activity.configHelper.removeKey( "MainBkPath" );
						activity.configHelper.removeKey( "defaultMainBk" );
						activity.configHelper.commit();
					}
					FileHelp.DeleteFile( item.getContent() );
					activity.loadBkList();
					activity.controller.layoutForDisplay( activity.findViewById( R.id.mainCanendar), activity.getWindowManager().getDefaultDisplay() );
				}
				catch( Exception e )
				{
					e.printStackTrace() ;
				}
			}else
			{
				Toast.makeText(activity, "自带背景图片不可以删除", Toast.LENGTH_LONG).show();
			}
			break;
		}
		dialog.dismiss();
	}
}
