/*
 * Holds the three child views of one card row, stored on the row as its tag.
 */
package com.seltalix.pay.bank.bankselect;

import android.widget.ImageView;
import android.widget.TextView;

final class CardViewHolder {
    public TextView nameView;
    public TextView cardNumberView;
    public ImageView iconView;
}
