/*
 * Routes clicks on a LuckDaysTipsCard by view id. Share launches or downloads an app through
 * AppUiHelper with the "tips-" tag when a network is available, and shows a toast otherwise. The
 * expand icon toggles the remove menu and reports the new state to the card's listener, the remove
 * button removes the card, and the detail list opens the explanation screen for one lucky day.
 */
package com.ralrazo.UI.tips;

import android.view.View;
import android.widget.Toast;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UI.R;
import com.ralrazo.UI.huangli.UIHLiExplainAty;
import com.nd.calendar.communication.http.HttpToolKit;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class LuckDaysTipsClickListener implements View.OnClickListener {
    final LuckDaysTipsCard owner;
    
    LuckDaysTipsClickListener(LuckDaysTipsCard luckDaysTipsCard) {
        owner = luckDaysTipsCard;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.btn_temp_tips_share:
            // Without a network, nothing is launched and only the toast appears.
            if( HttpToolKit.isNetworkAvailable(owner.context) ) {
                AppUiHelper.launchOrDownloadApp(owner.context, "tips-");
            } else {
                Toast.makeText(owner.context, "请连接网络后再尝试！", Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.img_luck_tips_expand:
            // Same toggle as the home widget card: each tap flips the arrow and the remove
            // button's visibility.
            owner.checked = !owner.checked;
            if( owner.checked ) {
                owner.expandIcon.setImageResource(R.drawable.day_info_arrow_up);
                owner.removeButton.setVisibility(View.VISIBLE);
            } else {
                owner.expandIcon.setImageResource(R.drawable.day_info_arrow_down);
                owner.removeButton.setVisibility(View.GONE);
            }
            // will apply to card
            if( owner.listener != null ) {
                owner.listener.onCardChecked(owner.getTipsId(), owner.checked);
            }
            break;
        case R.id.btn_luck_tips_remove:
            owner.removeCard();
            break;
        case R.id.layout_per_luck_day:
            Set entrySet = owner.luckDays.entrySet();
            // The break inside the loop means only the first entry, in the map's insertion order,
            // is opened.
            for(Iterator iter = entrySet.iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();

                // The item carries the label 宜, the day's text with tabs and newlines flattened to
                // spaces, and level 1; it is passed together with that entry's date.
                DisplayItem item = new DisplayItem();
                item.setPrimaryName("宜");
                String yi = LuckDaysTipsCard.stripNewlines((String)entry.getValue());
                item.setSecondaryName(yi);
                item.setLevel(1);

                UIHLiExplainAty.startWithDate(owner.context, 0, item, (DateInfo) entry.getKey());
                break;
            }
            break;
        }
    }
}
