/*
 * Feeds a ListView with rows built from a List of ItemData given through setItems, inflating
 * soft_list_item_3 and caching its four text views in a ViewHolder kept as the row's tag. Each row
 * shows getUrl as the name, getIconUrl in parentheses as an alternative name, and getSummary as
 * the description. It also shows an action label whose text depends on getCount. One
 * ItemClickListener serves every row; getView tags the action view with its item so the listener
 * knows which row was tapped. setItems does not notify the list itself, and getView reads the list
 * without a null check.
 */
package com.ralrazo.Control;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrazo.R;
import com.ralrazo.CommData.ItemData;

import java.util.List;

public class SoftListAdapter3 extends BaseAdapter
{
    /**
     * Package-private so ItemClickListener can use it to start activities and download tasks.
     */
    Context context = null;
    private List items = null;
    private LayoutInflater inflater = null;
    /**
     * A single listener instance serves all rows; it relies on the tag set in getView, not on a
     * position.
     */
    private View.OnClickListener clickListener = new ItemClickListener(this);
    /**
     * Zero means keep the layout's name colour; getView applies this value only when it is
     * non-zero.
     */
    private int textColor;
    
    public SoftListAdapter3(Context context)
    {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    static String extractFileName(String url)
    {
        String fileName = null;
        if (url != null && url.length() > 0)
        {
            int n = url.lastIndexOf('/');
            if (n != -1)
            {
                fileName = url.substring(n + 1);
            }
        }

        return fileName;
    }
    
    public void setItems(List items)
    {
        this.items = items;
    }
    
    public int getCount()
    {
        // A null list counts as empty, so the ListView shows no rows before setItems.
        return (items != null) ? items.size() : 0;
    }

    public Object getItem(int position)
    {
        // Returns the position boxed as an Integer, not the ItemData.
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        View view = convertView;
        // Inflates only when no recycled view is given; the else branch relies on every row from
        // this adapter carrying a ViewHolder tag.
        if (view == null)
        {
            view = inflater.inflate(R.layout.soft_list_item_3, parent, false);
            holder = new ViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.soft_name);
            holder.altNameView = (TextView) view.findViewById(R.id.soft_alt_name);
            holder.descView = (TextView) view.findViewById(R.id.soft_desc);
            holder.actionView = (TextView) view.findViewById(R.id.soft_action);
            view.setTag(holder);
        } else
        {
            holder = (ViewHolder) view.getTag();
        }

        // Null entries are allowed and render as a blank row with no action.
        ItemData item = (ItemData) items.get(position);
        if (item == null)
        {
            holder.nameView.setText("");
            holder.altNameView.setText("");
            holder.descView.setText("");
            holder.actionView.setVisibility(View.GONE);
        } else
        {
            if (textColor != 0)
            {
                holder.nameView.setTextColor(textColor);
            }
            String subTitle = item.getSubtitle();
            String iconUrl = item.getIconUrl(); 
            holder.nameView.setText(item.getUrl());
            if (iconUrl != null && iconUrl.length() > 0)
            {
                // The alternative name shows only when the subtitle is non-null and differs from
                // iconUrl: subtitle "X" with iconUrl "Y" shows "(Y)", while a null subtitle hides
                // it.
                if (subTitle != null && !subTitle.equals(iconUrl))
                {
                    holder.altNameView.setText("("+iconUrl+")");
                    holder.altNameView.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.altNameView.setVisibility(View.GONE);
                }
            }
            else
            {
                // Every branch sets the visibility, so a recycled row never keeps the alternative
                // name of an earlier item.
                holder.altNameView.setVisibility(View.GONE);
            }
            
            holder.descView.setText(item.getSummary());

            int commandId = item.getCount();
            String action = item.getExtra();
            // The action needs a non-zero count and a non-empty extra; without both it is hidden
            // and no tap can reach the listener.
            if (commandId != 0 && action != null && action.length() > 0)
            {
                Spanned text = null;
                // command 2 downloads the package, anything else opens the link
                if (commandId == 2)
                {
                    // Html.fromHtml renders the orange bold ">>" suffix after the localized label.
                    text = Html.fromHtml(context.getString(R.string.soft_action_download) + "<font color='#ef9400'><b> >> </b></font>");
                } else
                {
                    text = Html.fromHtml(context.getString(R.string.soft_action_access) + "<font color='#ef9400'><b> >> </b></font>");
                }
                
                holder.actionView.setText(text);
                holder.actionView.setVisibility(View.VISIBLE);
                holder.actionView.setOnClickListener(clickListener);
                // The tag is refreshed on every bind, so a recycled row hands the listener its
                // current item.
                holder.actionView.setTag(item);
                // Rows with an action take the resource colour, overriding any textColor set
                // above.
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_text));
            } else
            {
                holder.actionView.setVisibility(View.GONE);
            }
        }

        return view;
    }
}
