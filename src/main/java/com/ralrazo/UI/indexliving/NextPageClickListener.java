/*
 * SexPanel attaches this handler to its gender icon, and it steps the panel's pager using the
 * package-visible viewPager and pagerAdapter fields.
 */
package com.ralrazo.UI.indexliving;

import android.view.View;

// Moves to the next page, wrapping back to the first after the last one.
class NextPageClickListener
  implements android.view.View.OnClickListener
{
  final SexPanel panel;

  NextPageClickListener(SexPanel sexpanel)
  {
    panel = sexpanel;
  }

  @Override
  public void onClick(View view)
  {
    // The >= test also covers an empty adapter: count - 1 becomes -1, so the pager is set to 0.
    if(panel.viewPager.getCurrentItem() >= panel.pagerAdapter.getCount()-1)
    {
      panel.viewPager.setCurrentItem(0, true);
    }
    else
    {
      panel.viewPager.setCurrentItem(panel.viewPager.getCurrentItem()+1, true);
    }
  }
}
