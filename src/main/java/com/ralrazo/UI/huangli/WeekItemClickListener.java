/*
 * Routes taps in the page's week grid to HuangliPage.onCellClick, passing the page's weekCells and
 * the tapped position. Clicks from any other adapter view are ignored.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.UI.R;
import android.view.View;
import android.widget.AdapterView;

class WeekItemClickListener implements AdapterView.OnItemClickListener
{
    final HuangliPage page;
    
    WeekItemClickListener(final HuangliPage page) {
        super();
        this.page = page;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        switch (adapterView.getId()) {
            case R.id.week_grid: {
                this.page.onCellClick(this.page.weekCells, position);
                break;
            }
            default: {
                break;
            }
        }
    }
}
