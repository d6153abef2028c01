/*
 * Caches the child views of one inflated two-column row so a recycled row needs no findViewById
 * lookups. The first* fields belong to the left cell and the second* fields to the right cell, and
 * SceneDoubleAdapter.getView fills both.
 */
package com.ralrazo.scenelib.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class DoubleViewHolder {
    final SceneDoubleAdapter adapter;
    View firstItem;
    ImageView firstImage;
    TextView firstText;
    TextView firstDate;
    ProgressBar firstProgress;
    TextView firstCount;
    View secondItem;
    ImageView secondImage;
    TextView secondText;
    TextView secondDate;
    ProgressBar secondProgress;
    TextView secondCount;

    DoubleViewHolder(SceneDoubleAdapter sceneadapter)
    {
        adapter = sceneadapter;
    }
}
