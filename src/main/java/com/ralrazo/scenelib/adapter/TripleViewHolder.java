/*
 * Caches the views of one three-column row so the row can be recycled. The first*, second* and
 * third* fields hold the image, text, date, progress bar and count of the left, middle and right
 * cells, and SceneTripleAdapter.getView fills them in.
 */
package com.ralrazo.scenelib.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class TripleViewHolder {
    final SceneTripleAdapter adapter;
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
    View thirdItem;
    ImageView thirdImage;
    TextView thirdText;
    TextView thirdDate;
    ProgressBar thirdProgress;
    TextView thirdCount;

    TripleViewHolder(SceneTripleAdapter adapter)
    {
        this.adapter = adapter;
    }
}
