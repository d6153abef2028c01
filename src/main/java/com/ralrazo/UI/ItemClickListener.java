/*
 * Handles clicks on the city picker's result list. It looks up the clicked row's DataItem by
 * position in the host's results and passes its payload on as the chosen city.
 */
package com.ralrazo.UI;

import android.view.View;
import android.widget.AdapterView;

import com.ralrazo.CommData.DataItem;
import com.ralrazo.CommData.NameCodeAlias;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final CityPickerDialog host;

    ItemClickListener(final CityPickerDialog host) {
        this.host = host;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position,
                            final long id) {
        final DataItem item = (DataItem) host.results.get(position);
        final NameCodeAlias city = (NameCodeAlias) item.getData();
        // A row whose payload is null is ignored, so no selection is reported for it.
        if (city != null) host.notifyCitySelected(city);
    }
}
