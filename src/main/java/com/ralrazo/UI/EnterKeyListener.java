/*
 * Handles Enter in the city picker's search field by running a search with the field's current
 * text and consuming the key event.
 */
package com.ralrazo.UI;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements android.view.View.OnKeyListener {
    final CityPickerDialog host;

    EnterKeyListener(final CityPickerDialog host) {
        this.host = host;
    }

    @Override
    public boolean onKey(final View v, final int keycode, final KeyEvent k) {

        // Only the key-down half is handled, so one press searches once. Returning false lets
        // every other key reach the field.
        if (k.getAction() == KeyEvent.ACTION_DOWN && keycode == KeyEvent.KEYCODE_ENTER) {


            Log.v(host.dialogTag, "key listener");
            host.performSearch(host.searchInput.getText().toString());

            return true;
        }
        return false;
    }
}
