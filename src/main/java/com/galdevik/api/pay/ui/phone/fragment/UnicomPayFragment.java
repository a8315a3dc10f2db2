/*
 * Shows a payment screen for the carrier phone-bill channel inside MainActivity. It reads the
 * order from the host, displays the total price, user and product, and keeps a collapsible detail
 * panel. The pay button has three outcomes: with no bound number it opens
 * PhoneNumberManagerActivity, during a request it only logs, and otherwise it passes a PayHolder
 * to UnicomPayHelper.pay. onCreate must run before onCreateView, and onCreateView before onStart,
 * because each step reads fields the one before it set.
 */
package com.galdevik.api.pay.ui.phone.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdevik.api.R;
import com.galdevik.api.entity.BindUnicomInfo;
import com.galdevik.api.entity.PayHolder;
import com.galdevik.api.entity.PayInfo;
import com.galdevik.api.pay.core.callback.PayCallback;
import com.galdevik.api.pay.core.UnicomPayHelper;
import com.galdevik.api.pay.ui.common.fragment.TabBaseFragment;
import com.galdevik.api.pay.ui.phone.activity.MainActivity;
import com.galdevik.api.pay.ui.phone.activity.PhoneNumberManagerActivity;
import com.galdevik.api.pay.ui.phone.dialog.DialogHelper;
import com.galdevik.api.utils.EncryptUtils;
import com.galdevik.api.utils.LogUtils;

/**
 * 联通支付Fragment
 */
public class UnicomPayFragment extends TabBaseFragment implements
        android.view.View.OnClickListener {
    Context context;
    /**
     * Set only by refreshBindState, when the stored binding has a phone number and belongs to this
     * order's user. While it is null, the pay button opens the number manager instead of paying.
     */
    String phoneNo;

    // 非0表示支付请求进行中
    int paying = 0;

    MainActivity mainActivity;

    /**
     * Starts true, so the first onResume shows the panel expanded. The show-detail button flips
     * it.
     */
    private boolean detailExpanded = true;

    private LinearLayout detailLayout;

    /**
     * Pixel heights read from dimension resources in onCreateView. Both stay 0 until then, so
     * setViewHeight must not run earlier.
     */
    private int detailHiddenHeight = 0;
    private int detailShownHeight = 0;

    private TextView priceView, userView, productView;

    /**
     * Order total in display units, worked out once in onCreate.
     */
    private float price;

    private PayInfo payInfo;
    private Button showDetailButton;
    private Button payButton;
    private Button unbindButton;

    private TextView boundPhoneView;

    /**
     * Built when the fragment is constructed and handed to every PayHolder this fragment creates.
     */
    private PayCallback payListener = new PayCallbackImpl(this);

    /**
     * The cast needs the view to be a child of a LinearLayout. Here that is the detail panel's
     * parent, which gets either the collapsed or the expanded height.
     */
    private void setViewHeight(View view, boolean detailHidden) {
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) view
                .getLayoutParams());
        if (detailHidden) {
            params.height = detailHiddenHeight;
        } else {
            params.height = detailShownHeight;
        }
        view.setLayoutParams(params);
    }

    /**
     * 刷新绑定状态
     */
    final void refreshBindState() {
        BindUnicomInfo bindUnicomInfo = UnicomPayHelper.getBindInfo(context);
        // Both checks must pass: a non-empty stored number, and a binding for the same user ID as
        // the current order. A number bound for another user shows as unbound.
        if (!TextUtils.isEmpty(bindUnicomInfo.getPhoneNo())
                && payInfo.getUserId() == bindUnicomInfo.getUserId()) {
            phoneNo = bindUnicomInfo.getPhoneNo();
            boundPhoneView.setText(EncryptUtils.formatPhoneNo(bindUnicomInfo.getPhoneNo()));
            unbindButton.setVisibility(View.VISIBLE);
            payButton.setText(R.string.pay_request_unicom_confirm_to_pay);
        } else {
            boundPhoneView.setText(R.string.pay_request_unicom_unbind);
            unbindButton.setVisibility(View.GONE);
            payButton.setText(R.string.pay_request_unicom_bind_phone);
        }
    }

    @Override
    public void onClick(View view) {

        int resId = view.getId();
        if (resId == R.id.common_customer_view_btn_show_detail) {
            // 显示或隐藏详情
            detailExpanded = !detailExpanded;
            // Collapsing hides the detail before shrinking its parent. Expanding grows the parent
            // first and then shows the detail, so the content is never visible inside the shorter
            // container.
            if (!detailExpanded) {
                detailLayout.setVisibility(View.GONE);
                // 设置高度
                View parent = (View) detailLayout.getParent();
                setViewHeight(parent, true);
                showDetailButton.setBackgroundDrawable(getActivity()
                        .getResources()
                        .getDrawable(
                                R.drawable.common_customer_view_btn_down));
            } else {
                // 设置高度
                View parent = (View) detailLayout.getParent();
                setViewHeight(parent, false);
                detailLayout.setVisibility(View.VISIBLE);
                showDetailButton.setBackgroundDrawable(getActivity()
                        .getResources()
                        .getDrawable(R.drawable.common_customer_view_btn_up));
            }
        } else if (resId == R.id.unicompay_fragment_btn_sure_pay) {
            // 确认支付
            if (phoneNo == null) {
                // 未绑定
                Intent intent = new Intent();
                intent.setClass(getActivity(), PhoneNumberManagerActivity.class);
                // The order is passed under the "PayInfo" extra key.
                intent.putExtra("PayInfo", payInfo);
                // Request code 33 identifies this launch when its result comes back to the
                // fragment.
                startActivityForResult(intent, 33);
            } else if (paying != 0) {
                LogUtils.log("UnicomPayFragment", "[doUnicomPay] working");
            } else {
                // Set before the call, so later taps are logged and ignored while the value is
                // nonzero.
                paying = 1;
                UnicomPayHelper.pay(new PayHolder(mainActivity, payInfo, payListener));
            }
        } else if (resId == R.id.unicompay_fragment_btn_unbind) {
            Button cancelButton = new Button(context);
            cancelButton.setText(R.string.pay_dialog_cancel);
            cancelButton
                    .setBackgroundResource(R.drawable.select_btn_goon);
            // Each dialog button gets weight 1, so the two share the row width equally.
            LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            // setMargins takes pixels. Cancel gets a 20-pixel left margin, and OK gets 20 on both
            // sides.
            cancelParams.setMargins(20, 0, 0, 0);
            cancelButton.setLayoutParams(cancelParams);
            cancelButton
                    .setOnClickListener(new CancelClickListener(this));
            Button okButton = new Button(context);
            okButton.setText(R.string.pay_dialog_ok);
            okButton
                    .setBackgroundResource(R.drawable.select_btn_back);
            LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            okParams.setMargins(20, 0, 20, 0);
            okButton.setLayoutParams(okParams);
            okButton.setOnClickListener(new ConfirmClickListener(this));
            // The dialog shows cancel then OK, left to right. Both listeners receive this fragment
            // so they can act on it.
            DialogHelper.showDialog(
                    context,
                    new Button[]{cancelButton, okButton},
                    context.getString(R.string.pay_request_unicom_dialog_unbind_phone),
                    context.getString(R.string.pay_request_unicom_dialog_unbind_phone_msg));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 初始化详情
        mainActivity = (MainActivity) getActivity();
        // The host activity is cast to MainActivity, so hosting this fragment in any other
        // activity throws ClassCastException.
        context = mainActivity;
        payInfo = ((MainActivity) (getActivity())).getPayInfo();
        // Unit price times quantity, divided by 100. For example, price 250 with quantity 2 gives
        // 500 / 100 = 5.0.
        price = payInfo.getPrice() * payInfo.getQuantity() / (float) 100;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.unicompay_fragment_layout,
                container, false);
        showDetailButton = (Button) view
                .findViewById(R.id.common_customer_view_btn_show_detail);
        detailLayout = (LinearLayout) view
                .findViewById(R.id.common_customer_view_linlayout_detail);

        priceView = (TextView) view
                .findViewById(R.id.common_customer_view_tv_price_content);
        userView = (TextView) view
                .findViewById(R.id.common_customer_view_tv_user_content);
        productView = (TextView) view
                .findViewById(R.id.common_customer_view_tv_product_content);
        payButton = (Button) view
                .findViewById(R.id.unicompay_fragment_btn_sure_pay);
        unbindButton = (Button) view
                .findViewById(R.id.unicompay_fragment_btn_unbind);
        boundPhoneView = (TextView) view.findViewById(R.id.binded_phone_tv);

        payButton.setOnClickListener(this);
        unbindButton.setOnClickListener(this);

        // getDimension returns pixels as a float, which is truncated to an int here.
        detailShownHeight = (int) getActivity()
                .getResources()
                .getDimension(
                        R.dimen.common_customer_view_include_show_detail_order_h);
        detailHiddenHeight = (int) getActivity().getResources().getDimension(
                R.dimen.common_customer_view_include_show_order_h);

        showDetailButton.setOnClickListener(this);
        // String concatenation prints the float as it is, so 5 shows as "5.0".
        priceView.setText(price + "");
        userView.setText(payInfo.getUserName());
        productView.setText(payInfo.getWaresname());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the expanded state is reapplied on each resume. A collapsed panel is left as the
        // toggle last set it.
        if (detailExpanded) {
            // 设置高度
            View parent = (View) detailLayout.getParent();
            setViewHeight(parent, false);
            detailLayout.setVisibility(View.VISIBLE);
            showDetailButton.setBackgroundDrawable(getActivity().getResources()
                    .getDrawable(R.drawable.common_customer_view_btn_up));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The binding is re-read on every start, so a number bound or removed in another screen
        // shows up when the user returns.
        refreshBindState();
    }
}
