/*
 * Behaves like UIWelcome and also marks SceneActivity as needing a refresh after the base
 * creation.
 */
package com.ralrazo.UI;

import android.os.Bundle;

import com.ralrazo.scenelib.activity.SceneActivity;

public class UIShortCutWelcome extends UIWelcome
{
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    SceneActivity.setNeedsRefresh(true);
  }
}
