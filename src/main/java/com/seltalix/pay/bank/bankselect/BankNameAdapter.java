/*
 * Backs a list view with one text row per string in the array and shows the title header above the
 * first row only. Rows are recycled through a NameViewHolder stored as the view's tag, and
 * getCount follows the array length.
 */
package com.seltalix.pay.bank.bankselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

public final class BankNameAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private String title;

    private String[] names;

    public BankNameAdapter(Context context, String[] items, String title) {
        this.title = title;
        this.names = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the name string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView,
                                     ViewGroup parent) {
        NameViewHolder holder = null;
        if (convertView == null) {
            holder = new NameViewHolder();
            convertView = inflater.inflate(LayoutIds.layoutId02, null);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.viewId2131362112);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.viewId2131362111);
            convertView.setTag(holder);
        } else {
            holder = (NameViewHolder) convertView.getTag();
        }

        new StringBuilder().append("positon:").append(position);
        // Visibility is set on every bind because a recycled view that last showed row 0 still has
        // its title visible. Only position 0 shows the title, and every other row hides it with
        // GONE.
        if (position == 0) {
            holder.titleView.setText(title);
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        String name = names[position];
        holder.nameView.setText(name);
        return convertView;
    }
}
