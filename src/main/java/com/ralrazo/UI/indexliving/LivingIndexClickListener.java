/*
 * Handles taps on lifestyle-index tiles by reading the DayTags stored in the tapped view's tag and
 * resolving one of its link strings into an Intent. When an Intent results, it logs an analytics
 * event chosen by level, adds extra data for "nl" tiles and the card's city name, and starts the
 * activity from the card's context. Views whose tag is missing or is not a DayTags are ignored.
 */
package com.ralrazo.UI.indexliving;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralrazo.R;
import com.ralrazo.CommData.DayTags;
import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.analytics.CalendarAnalytics;

class LivingIndexClickListener implements View.OnClickListener {
    final LivingIndexCard card;

    LivingIndexClickListener(LivingIndexCard card)
    {
        this.card = card;
    }

    @Override
    public void onClick(View view)
    {
        if (view.getTag() != null)
        {
            Object tag = view.getTag();
            if (tag instanceof DayTags)
            {
                DayTags day = (DayTags) view.getTag();
                Intent intent;
                // A tap on the icon (id index_img) uses luck when it is non-null and non-empty,
                // and otherwise uses intro. A tap on the frame, or on any view with another id,
                // always uses intro.
                switch (view.getId())
                {
                    case R.id.index_img:
                    {
                        if (day.luck == null)
                        {
                            intent = UrlIntentRouter.resolveIntent(card.context, day.intro);
                        }
                        else
                        {
                            if (!day.luck.equals(""))
                            {
                                intent = UrlIntentRouter.resolveIntent(card.context, day.luck);
                            } else
                            {
                                intent = UrlIntentRouter.resolveIntent(card.context, day.intro);
                            }
                        }
                    }
                    break;
                    default:
                    {
                        intent = UrlIntentRouter.resolveIntent(card.context, day.intro);
                    }
                    break;
                }
                // A null result means the link did not resolve, so nothing is logged and no
                // activity starts.
                if (intent != null)
                {
                    // Level 2 logs event 460003 and every other level logs 140018, both with
                    // direction as the label.
                    switch (day.level)
                    {
                        case 1:
                        {
                            CalendarAnalytics.onEvent(card.context, 140018, day.direction);
                        }
                        break;
                        case 2:
                        {
                            CalendarAnalytics.onEvent(card.context, 460003, day.direction);
                        }
                        break;
                        default:
                        {
                            CalendarAnalytics.onEvent(card.context, 140018, day.direction);
                        }
                        break;
                    }
                    //计算处理天气指数活动类型
                    if (day.color.equals("nl"))
                    {
                        String[] lucks = card.context.getResources().getStringArray(R.array.luckys);
                        StringBuilder s = new StringBuilder();
                        for (int i=0; i<lucks.length; i++)
                        {
                            if (day.avoid.contains(lucks[i]))
                            {
                                if(s.length() > 0)
                                {
                                    s.append(" ").append(lucks[i]);
                                } else {
                                    s.append(lucks[i]);
                                }
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("hlType", 9);
                        DisplayItem item = new DisplayItem();
                        item.setPrimaryName(card.context.getString(R.string.title_fengshui) + "/" + card.context.getString(R.string.title_tabday));
                        item.setSecondaryName(s.toString());
                        bundle.putSerializable("data", item);
                        intent.putExtras(bundle);
                    }
                    // cityInfo is set only by LivingIndexCard.bind, so the card must be bound
                    // before any tile can be tapped.
                    intent.putExtra("cityName", card.cityInfo.getCityName());
                    card.context.startActivity(intent);
                }
            }
        }
    }
}
