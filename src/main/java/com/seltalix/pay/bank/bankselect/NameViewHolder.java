/*
 * Holds the name and title views of one bank name row, stored as its tag.
 */
package com.seltalix.pay.bank.bankselect;

import android.widget.TextView;

final class NameViewHolder {
    TextView nameView;
    TextView titleView;
}
