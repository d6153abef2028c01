/*
 * Routes clicks on a HomeWidgetTipsCard by view id and works directly on that card's
 * package-private fields. The expand icon toggles the remove menu and reports the new state to the
 * card's listener. The remove button removes the card. The ignore button hides the tip content and
 * swaps in a replacement hint.
 */
package com.ralrazo.UI.tips;

import android.view.View;
import android.widget.TextView;

import com.ralrazo.UI.R;

class HomeWidgetTipsClickListener implements View.OnClickListener {
    final HomeWidgetTipsCard owner;
    
    HomeWidgetTipsClickListener(HomeWidgetTipsCard homeWidgetTipsCard) {
        owner = homeWidgetTipsCard;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.img_temp_tips_expand:
            // Each tap flips the state: from closed, the arrow points up and remove appears; the
            // next tap reverses both.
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
        case R.id.btn_temp_tips_remove:
            owner.removeCard();
            break;
        case R.id.btn_tips_ignore:
            // This flag lives only on this card object, and setEditing reads it before showing the
            // ignore button again.
            owner.dismissed = true;
            owner.dismissButton.setVisibility(View.GONE);
            owner.cardView.findViewById(R.id.layout_temp_tips_content).setVisibility(View.GONE);
            TextView hintView = (TextView) owner.cardView.findViewById(R.id.tv_tips_hint);
            hintView.setText(R.string.ignore_widget_tips_hint);
            break;
        }
    }
}
