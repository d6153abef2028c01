/*
 * Handler callback that passes each delayed keyword message posted by scheduleSearch to the
 * dialog's performSearch.
 */
package com.ralrazo.UI;

import android.os.Handler;
import android.os.Message;

class SearchMessageHandler implements Handler.Callback
{
	final CityPickerDialog dialog;

    SearchMessageHandler(CityPickerDialog dia)
    {
        dialog = dia;
    }

	@Override
	public boolean handleMessage(Message message)
	{
		String keyword = (String)message.obj;
		dialog.performSearch(keyword);
		return false;
	}
}
