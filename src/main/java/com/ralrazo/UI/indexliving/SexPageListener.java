/*
 * Keeps a reference to a SexPanel and implements PagerCallback with empty methods.
 */
package com.ralrazo.UI.indexliving;

import com.ralrazo.Ctrl.PagerCallback;

// Page events are not used by this listener.
class SexPageListener
  implements PagerCallback
{
  final SexPanel panel;

  SexPageListener(SexPanel sexpanel)
  {
    panel = sexpanel;
  }

  @Override
  public void onIndexChanged(int i)
  {
  }

  @Override
  public void onScrollBegin()
  {
  }
}
