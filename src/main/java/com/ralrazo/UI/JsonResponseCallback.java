/*
 * Handles the city search reply. The old results are always cleared and refilled only on success
 * with a non-null body, then the adapter is set again so the list redraws.
 */
package com.ralrazo.UI;

import com.nd.calendar.communication.http.DefaultAsynTask;

import org.json.JSONObject;

class JsonResponseCallback implements DefaultAsynTask.AsynTaskCallback {
    final CityPickerDialog host;

    JsonResponseCallback(final CityPickerDialog host) {
        this.host = host;
    }

    @Override
    public void onJsonDataReceived(final boolean success, final JSONObject json) {
        host.results.clear();
        if (success && json != null) host.parseCityItems(json);
        host.searchResultList.setAdapter(host.searchAdapter);
    }
}
