/*
 * Wraps an inflated list footer that shows either a wait indicator or a clickable refresh view,
 * never both at once. The constructor starts it in the waiting state, and hide collapses the whole
 * footer.
 */
package com.telmemex.assistant.mobile.market.common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;

public class FooterView
{

    public FooterView(LayoutInflater inflater){
        footerView = inflater.inflate(R.layout.market_footer_wait, null);
        showWaiting();
    }
    
    public View getFooterView()
    {
        return footerView;
    }

    public void showRefresh(android.view.View.OnClickListener listener)
    {
        footerView.setVisibility(View.VISIBLE);
        footerView.findViewById(R.id.market_wait).setVisibility(View.INVISIBLE);
        footerView.findViewById(R.id.market_refresh).setVisibility(View.VISIBLE);
        footerView.findViewById(R.id.market_refresh).setOnClickListener(listener);
    }

    public void showRefreshText(String text, View.OnClickListener listener)
    {
        footerView.setVisibility(View.VISIBLE);
        footerView.findViewById(R.id.market_wait).setVisibility(View.INVISIBLE);
        TextView textView = (TextView) footerView.findViewById(R.id.market_refresh);
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(listener);
        textView.setText(text);
    }

    public void hide()
    {
        footerView.setVisibility(View.GONE);
    }

    public void showWaiting()
    {
        footerView.setVisibility(View.VISIBLE);
        footerView.findViewById(R.id.market_wait).setVisibility(View.VISIBLE);
        footerView.findViewById(R.id.market_refresh).setVisibility(View.INVISIBLE);
    }

    /**
     * Set once in the constructor and never null afterwards.
     */
    View footerView;
}
