/*
 * PagerAdapter over a list of RecommendPage objects, where each page supplies its own view.
 * instantiateItem returns that view as the item key, which the identity check in isViewFromObject
 * relies on. Pages can be added but never removed, and destroyItem leaves views in place.
 */
package com.ralrazo.UI.more;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class SoftWareAdapter extends PagerAdapter
{
	 private ArrayList pages = new ArrayList();
	 public RecommendPage getPage(int index)
	    {
	        return (RecommendPage)pages.get(index);
	    }
	    
	    public void addPage(RecommendPage page)
	    {
	        // contains uses equals, so a page that is already present is not added a second time.
	        if(!pages.contains(page))
	            pages.add(page);
	    }
	    
	    public int indexOfPage(RecommendPage page)
	    {
	        return pages.indexOf(page);
	    }
		@Override
		public void finishUpdate(View view) {
		}
		@Override
		public int getCount()
	    {
	        return pages.size();
	    }

		@Override
	    public Object instantiateItem(View view, int i)
	    {
	        View recommendView = null;
	        try
	        {
	        	// If getView throws, the position gets a null item and nothing is added to the
	        	// pager.
	        	recommendView = ((RecommendPage)pages.get(i)).getView();
	        }
	        catch(Exception e)
	        {
	            e.printStackTrace();
	            return null;
	        }
	        // Any exception from addView is swallowed, and the view is still returned as the key.
	        try
	        {
	            ((ViewPager)view).addView(recommendView);
	        }
	        catch (Exception e){

	        }
	        return recommendView;
	    }

	    
		@Override
		public void startUpdate(View view) {
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		@Override
		public void destroyItem(View container, int position, Object object) {

		}
		@Override
		public Parcelable saveState() {
			// Returning null means no adapter state is saved or restored.
			return null;
		}
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
		
}
