/*
 * Shows the summary header for a purchase. bindArguments reads the game icon name, ware and game
 * names, price, balance and login flag from the fragment arguments and writes them into the icon,
 * title, price and balance views. getInstance hands out the cached instance, or a new TextFragment
 * while none is cached.
 */
package com.seltalix.pay.checkout;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalix.common.fragment.ActionBarFragment;
import com.seltalix.common.util.AppHelper;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.StringIds;

public class WaresSummaryFragment extends ActionBarFragment {
    private static WaresSummaryFragment instance;
    private String gameIcon;
    private String waresName;
    TextView balanceText;
    ImageView iconView;
    private int balance;
    private int price;
    TextView priceText;
    private String gameName;
    TextView titleText;
    private boolean loggedIn;

    public static WaresSummaryFragment getInstance() {
        return instance == null ? new TextFragment() : instance;
    }

    /**
     * Must run after the views are bound and with arguments set, since it uses getArguments() and
     * the views without null checks.
     */
    final void bindArguments() {
        Bundle arguments = getArguments();
        gameIcon = arguments.getString("gameicon", "");
        waresName = arguments.getString("waresname", "");
        gameName = arguments.getString("gamename", "");
        price = arguments.getInt("price", 0);
        balance = arguments.getInt("balance", 0);
        loggedIn = arguments.getBoolean("isLogin", false);
        // The icon is looked up through AppHelper by the gameicon argument; an empty name or a
        // null drawable leaves the view's current image in place.
        if (!TextUtils.isEmpty(gameIcon)) {
            Drawable drawable = AppHelper.getAppIcon(activity, gameIcon);
            if (drawable != null) {
                iconView.setImageDrawable(drawable);
            }
        }
        // The title is "ware(game)"; for example, waresname Gold and gamename Quest give
        // "Gold(Quest)". An empty ware name uses the default wares-name string even when a game
        // name is present.
        if (TextUtils.isEmpty(waresName)) {
            titleText.setText(StringIds.atet_pay_wares_name);
        } else {
            titleText.setText(waresName + "(" + gameName + ")");
        }
        String priceLabel = String.format(StringUtils.getResourceString(activity,
                StringIds.pay_summary_amount), StringUtils.formatPrice(price));
        priceText.setText(priceLabel);
        // Guests see the not-logged-in text instead of a balance.
        if (loggedIn) {
            String balanceLabel = String.format(
                    StringUtils.getResourceString(activity,
                            StringIds.atet_pay_recharge_balance),
                    StringUtils.formatPrice(balance));
            balanceText.setText(balanceLabel);
        } else {
            balanceText.setText(StringIds.pay_summary_nologin);
        }
    }
}
