/*
 * Alipay tab of the payment screen. On create it takes PayInfo from the hosting MainActivity,
 * computes the total shown to the user, and builds one PayHolder with an AliPayStatusHandler as
 * its listener. The view shows price, user and product, and a collapsible detail section whose
 * parent height switches between two dimension values. The pay button launches AliPayLauncher with
 * that holder, guarded by requestState the same 0/1 way. The host must be a MainActivity, or the
 * casts in onCreate fail.
 */
package com.galdevik.api.pay.ui.phone.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdevik.api.R;
import com.galdevik.api.entity.PayHolder;
import com.galdevik.api.entity.PayInfo;
import com.galdevik.api.pay.logic.AliPayLauncher;
import com.galdevik.api.pay.logic.callback.PayStatusListener;
import com.galdevik.api.pay.ui.common.fragment.TabBaseFragment;
import com.galdevik.api.pay.ui.phone.activity.MainActivity;
import com.galdevik.api.utils.LogUtils;

/**
 * 支付宝Fragment
 */
public class AliPayFragment extends TabBaseFragment implements View.OnClickListener {
    /** 明细开关 true 开启 , false 关闭 **/
    private boolean detailVisible = true;
    private Button toggleDetailButton, payButton;
    private TextView priceView, userView, productView;
    private float totalPrice;
    private LinearLayout detailLayout;
    /**
     * Pixel heights read from dimens in onCreateView; getDimension returns a float, and the cast
     * truncates it.
     */
    private int detailHiddenHeight;
    private int detailShownHeight;
    /**
     * A single holder, built once in onCreate, is reused for every pay tap.
     */
    private PayHolder payHolder;
    private Context context;
    /** 1 标识有请求再进行 ， 0 则是没有请求 **/
    int requestState = 0;
    /** 支付信息 **/
    private PayInfo payInfo;
    
    MainActivity mainActivity;
    /** 支付结果监听 **/
    private PayStatusListener payCallback = new AliPayStatusHandler(this);

    /**
     * Bound to the Looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler();

    /**
     * detailHidden=true applies detailHiddenHeight, read from the dimen ending "show_order_h", and
     * false applies detailShownHeight, from "show_detail_order_h".
     */
    private void setViewHeight(View root, boolean detailHidden) {
        // The cast holds only if the detail layout's parent sits inside a LinearLayout; otherwise
        // it throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) root.getLayoutParams();
        if (detailHidden) {
            layoutParams.height = detailHiddenHeight;
        } else {
            layoutParams.height = detailShownHeight;
        }

        root.setLayoutParams(layoutParams);
    }


    @Override
    public void onClick(View v) {

        final int id = v.getId();
        if (id == R.id.common_customer_view_btn_show_detail) {
            // The flag starts true, so the first tap collapses the details.
            detailVisible = !detailVisible;

            if (!detailVisible) {
                // hide detail
                detailLayout.setVisibility(View.GONE);
                // On hide the content goes GONE before the parent shrinks; on show the parent
                // grows before the content becomes VISIBLE.
                setViewHeight((View) detailLayout.getParent(), true);
                toggleDetailButton.setBackgroundDrawable(getActivity().getResources().getDrawable(
                        R.drawable.common_customer_view_btn_down));
            } else {
                // show detail
                setViewHeight((View) detailLayout.getParent(), false);
                detailLayout.setVisibility(View.VISIBLE);
                toggleDetailButton.setBackgroundDrawable(getActivity().getResources().getDrawable(
                        R.drawable.common_customer_view_btn_up));

            }
        } else if (id == R.id.alipay_fragment_btn_sure_pay) {
            if (requestState != 0) {
                LogUtils.warn("AliPayFragment", "[doAliPay] working");
            } else {
                // Set before launching, so further taps only log; this class never sets it back to
                // 0.
                requestState = 1;
                AliPayLauncher.launch(payHolder);
            }

        }
    }
    
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getActivity is already attached by onCreate; the cast requires a MainActivity host. All
        // setup here runs before super.onCreate.
        mainActivity = (MainActivity) getActivity();
        this.context = mainActivity;
        payInfo = ((MainActivity) getActivity()).getPayInfo();
        // The price is multiplied by the quantity and then divided by 100F. For example, price 150
        // and quantity 3 give 450, and 450 / 100F = 4.5.
        totalPrice = payInfo.getPrice() * payInfo.getQuantity() / 100F;
        payHolder = new PayHolder(mainActivity, payInfo, payCallback);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.alipay_fragment_layout, container, false);

        toggleDetailButton = (Button) parentView.findViewById(R.id.common_customer_view_btn_show_detail);
        detailLayout = (LinearLayout) parentView.findViewById(R.id.common_customer_view_linlayout_detail);
        priceView = (TextView) parentView.findViewById(R.id.common_customer_view_tv_price_content);
        userView = (TextView) parentView.findViewById(R.id.common_customer_view_tv_user_content);
        productView = (TextView) parentView.findViewById(R.id.common_customer_view_tv_product_content);
        payButton = (Button) parentView.findViewById(R.id.alipay_fragment_btn_sure_pay);
        payButton.setOnClickListener(this);

        // Both heights must be read before any toggle or onResume calls setViewHeight, or it would
        // apply 0.
        detailHiddenHeight = (int) getActivity().getResources().getDimension(R.dimen.common_customer_view_include_show_order_h);
        detailShownHeight = (int) getActivity().getResources().getDimension(
                R.dimen.common_customer_view_include_show_detail_order_h);

        toggleDetailButton.setOnClickListener(this);
        // Concatenation formats the float with Float.toString, so 4.5 shows as "4.5" and 3 shows
        // as "3.0".
        priceView.setText(totalPrice + "");
        userView.setText(payInfo.getUserName());
        productView.setText(payInfo.getWaresname());

        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the expanded state on each resume; when collapsed nothing is reapplied, and
        // the views keep whatever state they already have.
        if (detailVisible) {
            // show detail
            setViewHeight((View) detailLayout.getParent(), false);
            detailLayout.setVisibility(View.VISIBLE);
            toggleDetailButton.setBackgroundDrawable(getActivity().getResources().getDrawable(
                    R.drawable.common_customer_view_btn_up));

        }
    }
}
