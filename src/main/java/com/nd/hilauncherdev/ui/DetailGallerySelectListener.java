/*
 * Keeps the detail activity's page indicator in step with the large preview gallery. When a new
 * position inside the adapter's range is selected, it stores that position as the current
 * selection and moves the indicator there.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 大图预览切换监听
 *
 */
class DetailGallerySelectListener implements AdapterView.OnItemSelectedListener {
	final ThemeShopV6DetailActivity detailActivity;
	
	private final ThemeDetailGalleryAdapter galleryAdapter;
	
	DetailGallerySelectListener(ThemeShopV6DetailActivity detailActivity, ThemeDetailGalleryAdapter galleryAdapter) {
		this.detailActivity = detailActivity;
		this.galleryAdapter = galleryAdapter;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside 0..count-1 are ignored; with 3 previews only 0, 1 and 2 pass.
		if(position >= 0 && position <= galleryAdapter.getCount() - 1) {
			// Selecting the same position again does not redraw the indicator.
			if (detailActivity.mCurSel != position) {
				detailActivity.mCurSel = position;
				detailActivity.pageControl.callback(position);
			}
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
