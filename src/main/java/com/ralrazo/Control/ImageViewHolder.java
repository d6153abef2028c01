/*
 * Holds the image view and progress spinner of one image list cell. ImageAdapter stores it as the
 * row's tag.
 */
package com.ralrazo.Control;

import android.widget.ImageView;
import android.widget.ProgressBar;

class ImageViewHolder
{
	public ImageView image;
	public ProgressBar progress;
}
