/*
 * Recharge fragment that shows or hides tvPayLayout and unicomLayout according to which channel
 * codes appear in the seltalix_method argument. After the views are bound, setup reads the order
 * and method arguments, hides rows whose channels are absent, sets the d-pad focus order between
 * the two buttons, attaches the focus listeners that start each payment, and adds a
 * QrCodeStatusFragment that starts shown or hidden to match. The listeners read payObject, orderNo
 * and payFragment back from this object.
 */
package com.seltalix.recharge.payfragment;

import android.app.Fragment;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltalix.common.fragment.ActivityFragment;
import com.seltalix.common.hover.FocusOnHoverListener;
import com.seltalix.login.ViewIds;
import com.seltalix.PayOrder;
import com.seltalix.pay.channel.PayChannel;
import com.seltalix.pay.checkout.QrCodeStatusFragment;

public class RechargeFragment extends ActivityFragment {
    private static RechargeFragment instance = null;
    LinearLayout unicomLayout;
    LinearLayout tvPayLayout;
    TextView payTypeButton;
    TextView secondPayButton;
    PayOrder payObject;
    String orderNo;
    private String payMethod = "";
    Fragment payFragment;
    /**
     * A single hover listener instance is shared by both buttons.
     */
    private FocusOnHoverListener hoverListener = new FocusOnHoverListener();

    /**
     * While instance is null, each call builds a new RechargeFragmentViews, which is the subclass
     * that binds views and runs setup.
     */
    public static RechargeFragment getInstance() {
        if (instance == null) {
            return new RechargeFragmentViews();
        }
        return instance;
    }

    /**
     * Runs after views are bound; an absent seltalix_method means both rows are hidden because ""
     * contains no channel code.
     */
    final void setup() {
        Bundle arguments = getArguments();
        this.payObject = (PayOrder) arguments.getSerializable("object_pay");
        this.orderNo = arguments.getString("orderNo", "");
        this.payMethod = arguments.getString("seltalix_method", "");
        // Hide the TV payment row when none of its channels is offered
        if (!this.payMethod.contains(PayChannel.ALIPAY_TV.getChannelCode())
                && !this.payMethod.contains(PayChannel.WECHAT_TV.getChannelCode())
                && !this.payMethod.contains(PayChannel.SELTALIX.getChannelCode())) {
            // 8 is View.GONE, so the row takes no space and isShown returns false for it in the
            // checks below.
            this.tvPayLayout.setVisibility(8);
        }
        if (!this.payMethod.contains(PayChannel.UNICOM.getChannelCode())) {
            this.unicomLayout.setVisibility(8);
        }
        int i = ViewIds.viewId2131362155;
        int i2 = ViewIds.viewId2131362153;
        this.secondPayButton.setNextFocusDownId(i);
        this.secondPayButton.setNextFocusUpId(i2);
        this.secondPayButton.setNextFocusRightId(ViewIds.viewId2131362156);
        this.payTypeButton.setNextFocusDownId(i);
        this.payTypeButton.setNextFocusRightId(ViewIds.viewId2131362160);
        // The focus listeners come first, so the item that takes focus here shows its panel.
        this.payFragment = QrCodeStatusFragment.getInstance();
        this.payTypeButton.setOnFocusChangeListener(new RechargeFragmentFocusListener(this));
        this.secondPayButton.setOnFocusChangeListener(new RechargeFragmentButtonFocusListener(this));
        this.payTypeButton.requestFocus();
        // With tvPayLayout not shown, up and down on secondPayButton both lead to i, and focus
        // ends on secondPayButton.
        if (!this.tvPayLayout.isShown()) {
            this.secondPayButton.setNextFocusDownId(i);
            this.secondPayButton.setNextFocusUpId(i);
            this.secondPayButton.requestFocus();
        }
        // Without unicomLayout, up and down on payTypeButton both lead to i2.
        if (!this.unicomLayout.isShown()) {
            this.payTypeButton.setNextFocusDownId(i2);
            this.payTypeButton.setNextFocusUpId(i2);
        }
        this.payTypeButton.setOnHoverListener(this.hoverListener);
        this.secondPayButton.setOnHoverListener(this.hoverListener);
        // This uses the same channel test as the hiding step. The fragment is added to the
        // container in both branches and only its visibility differs, so the focus listeners can
        // later just show or hide it.
        if (this.payMethod.contains(PayChannel.ALIPAY_TV.getChannelCode())
                || this.payMethod.contains(PayChannel.WECHAT_TV.getChannelCode())
                || this.payMethod.contains(PayChannel.SELTALIX.getChannelCode())) {
            getFragmentManager().beginTransaction().add(ViewIds.viewId2131362108, this.payFragment).show(this.payFragment).commit();
        } else {
            getFragmentManager().beginTransaction().add(ViewIds.viewId2131362108, this.payFragment).hide(this.payFragment).commit();
        }
    }

    /**
     * Called by the click listener on secondPayButton.
     */
    final void focusSecondButton() {
        this.secondPayButton.requestFocus();
    }

    /**
     * Called by the click listener on payTypeButton.
     */
    final void focusPayButton() {
        this.payTypeButton.requestFocus();
    }
}
