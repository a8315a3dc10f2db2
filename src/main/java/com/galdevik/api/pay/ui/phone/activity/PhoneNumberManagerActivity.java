/*
 * Screen that binds a phone number to the payer: it reads the PayInfo passed in the intent and
 * sets up a phone field, a six-character code field and two buttons whose clicks go to
 * PhoneRequestSender. The countdown button asks for a captcha for the typed number, and the other
 * button sends the number and code to bind them. Both paths share requestState, so a click starts
 * a request only while it is 0. Each request gets a fresh PayHolder carrying this activity,
 * payInfo and payCallback, and every resume saves login info from payInfo.
 */
package com.galdevik.api.pay.ui.phone.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdevik.api.R;
import com.galdevik.api.entity.PayHolder;
import com.galdevik.api.entity.PayInfo;
import com.galdevik.api.pay.logic.LoginInfoHelper;
import com.galdevik.api.pay.logic.PhoneRequestSender;
import com.galdevik.api.pay.logic.callback.PayCallback2;
import com.galdevik.api.pay.ui.phone.customview.CustomEditText;
import com.galdevik.api.utils.LogUtils;

/**
 * 绑定手机号界面
 */
public class PhoneNumberManagerActivity extends Activity implements View.OnClickListener {
    
    /**
     * Stored as the view tag of checkCodeButton in onCreate; that button sends the bind request,
     * not a captcha request.
     */
    private final int checkCodeTag = 10;

    /** 手机号输入框 **/
    private CustomEditText phoneInput;

    /** 验证输入框 **/
    private CustomEditText checkCodeInput;

    /** 验证按钮 **/
    private Button checkCodeButton;

    /** 倒计时按钮 **/
    Button countdownButton;

    /** 手机号长度 **/
    private final int phoneLength = 11;

    /** 倒计时 **/
    private final int countdownTag = 100;

    /** 倒计时计数器 **/
    CountDownTimer countDownTimer;

    /** 倒计时标志 **/
    boolean countdownRunning;

    /** actionbar 的logo 按钮 **/
    private ImageView logoView;

    /** 1 标识有请求再进行 ， 0 则是没有请求 **/
    int requestState = 0;

    /** 支付信息 **/
    private PayInfo payInfo;

    /**
     * Dispatches by view id. The countdown button maps to the captcha request, checkCodeButton
     * maps to the bind request, and the action bar logo closes the screen.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.phonenumber_manager_activity_btn_countdown) {
            // requestState is one guard shared with the bind branch, so a captcha request and a
            // bind request cannot both be started from here at the same time.
            if (requestState != 0) {
                LogUtils.warn("PhoneNumberManagerActivity", "[doGetCaptcha] working");
            } else {
                // While the countdown button is disabled the click is dropped silently, and
                // requestState stays unchanged.
                if (countdownButton.isEnabled()) {
                    String phoneNumber = phoneInput.getContent();

                    // Set before sending, so a repeat tap during the request reaches the warning
                    // branch; this class never sets it back to 0 itself.
                    requestState = 1;
                    PhoneRequestSender.requestCaptcha(new PayHolder(this, payInfo, payCallback), phoneNumber);
                }
            }
        } else if (id == R.id.phonenumber_manager_activity_btn_get_check_code) {
            if (requestState != 0) {
                LogUtils.warn("PhoneNumberManagerActivity", "[doBindPhone] working");
            } else {
                // Both values come from getContent, so they are trimmed; the input filters cap
                // them at 11 and 6 characters, but shorter values are sent as typed.
                String phoneNumber = phoneInput.getContent();
                String checkCode = checkCodeInput.getContent();
                requestState = 1;
                PhoneRequestSender.bindPhone(new PayHolder(this, payInfo, payCallback), phoneNumber, checkCode);
            }
        }else if(id == R.id.customer_activity_imgbtn_logo){
            // The logo lives in the custom action bar view and shares this listener; it is only
            // wired when an action bar exists.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.debug("PhoneNumberManagerActivity", "[onCreate] ");
        // getSerializableExtra returns null when the "PayInfo" extra is absent, and that null
        // would then flow into every PayHolder and into saveLoginInfo.
        payInfo = (PayInfo) getIntent().getSerializableExtra("PayInfo");
        setContentView(R.layout.phonenumber_manager_activity_layout);

        phoneInput = (CustomEditText) findViewById(R.id.phonenumber_manager_activity_pnonenumber_et);
        checkCodeInput = (CustomEditText) findViewById(R.id.phonenumber_manager_activity_custom_et);
        checkCodeButton = (Button) findViewById(R.id.phonenumber_manager_activity_btn_get_check_code);
        countdownButton = (Button) findViewById(R.id.phonenumber_manager_activity_btn_countdown);

        // 实例化ui image_btn tag
        countdownButton.setTag(countdownTag);
        checkCodeButton.setTag(checkCodeTag);

        phoneInput.setTitle("手机号：");
        phoneInput.applyTitleTextSize();
        phoneInput.setContentHint("");
        // The verification code is limited to 6 characters by a length filter.
        checkCodeInput.setMaxLength(6);
        // 只能输入11个手机号
        phoneInput.setMaxLength(phoneLength);
        checkCodeInput.setTitle("验证码：");
        checkCodeInput.applyTitleTextSize();
        checkCodeInput.setContentHint("");
        // 绑定点击时间
        checkCodeButton.setOnClickListener(this);
        countdownButton.setOnClickListener(this);

        // getActionBar can return null, for example under a theme without one; then the custom
        // title and logo are skipped and logoView stays null.
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.setCustomView(R.layout.main_activity_layout_actionbar_title);
            View v = bar.getCustomView();
            TextView title = (TextView) v.findViewById(R.id.actionbar_tv_title);
            logoView = (ImageView) v.findViewById(R.id.customer_activity_imgbtn_logo);
            logoView.setOnClickListener(this);
            bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_activity_action_bg));
            title.setText("绑定手机");
            bar.setDisplayHomeAsUpEnabled(false);// 移动导航按钮
            bar.setDisplayShowCustomEnabled(true);
            bar.setDisplayShowHomeEnabled(false);// 一些自定义显示
            bar.show();
        }

        // initialize countdown timer
        countDownTimer = new CaptchaCountdown(PhoneNumberManagerActivity.this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume on every resume, including the first one right after
        // onCreate, so login info is saved each time the screen returns.
        LoginInfoHelper.saveLoginInfo(this, payInfo);
        super.onResume();
    }

    /** 网络回调接口 **/
    private PayCallback2 payCallback = new PhoneNumberCallback(this);
}
