/*
 * Backs a list view with one row per CardInfoBean, showing a bank name, a masked card number and
 * an icon. getCount follows the size of the list given to the constructor. The adapter keeps a
 * reference to that list, so later changes by the caller are seen on later calls. getView recycles
 * rows through a CardViewHolder stored as the view's tag, so the three child lookups run only when
 * a row is first inflated.
 */
package com.seltalix.pay.bank.bankselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalix.common.util.StringUtils;
import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;
import com.seltalix.pay.bank.BankNames;
import com.seltalix.pay.bank.cardinfo.bean.CardInfoBean;

import java.util.List;

public final class BankCardListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;

    private List<CardInfoBean> cards;

    public BankCardListAdapter(Context context, List<CardInfoBean> items) {
        this.cards = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the card, so callers of getItem get back
        // the index they passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView,
                                     ViewGroup parent) {
        CardViewHolder holder = null;
        if (convertView == null) {
            holder = new CardViewHolder();
            // The row is inflated with a null parent, so the list does not supply its layout
            // params. The holder is set as the view's tag so that recycled rows skip the
            // findViewById calls.
            convertView = inflater.inflate(LayoutIds.layoutId37, null);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.viewId2131362113);
            holder.cardNumberView = (TextView) convertView.findViewById(ViewIds.viewId2131362115);
            holder.iconView = (ImageView) convertView.findViewById(ViewIds.viewId2131362114);
            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }

        // The bank name is looked up in BankNames.bankNames by the card's user id, then trimmed by
        // StringUtils.substringBeforeComma.
        String name = StringUtils
                .substringBeforeComma(BankNames.bankNames.get(cards.get(position).getUserId()));
        String cardNumber = cards.get(position).getCardNo();
        // The shown number joins the card's first four characters, ten asterisks, and then the
        // result of StringUtils.formatMobileNumber on the same number. For example, a card number
        // starting 6222 is shown as text starting 6222**********.
        String numberStr = new StringBuilder()
                .append(StringUtils.getFirstFourChars(cardNumber))
                .append("**********")
                .append(StringUtils.formatMobileNumber(cardNumber))
                .toString();
        // getType is passed straight to setImageResource, so it must hold a drawable resource id.
        int iconId = cards.get(position).getType();
        holder.nameView.setText(name);
        holder.cardNumberView.setText(numberStr);
        holder.iconView.setImageResource(iconId);
        return convertView;
    }
}
