/*
 * Registration screen driven by phone number, verification code and password, with focus and hover
 * handling on its controls. setupListeners must run after the views are bound, because it creates
 * the shared progress dialog, reads the login config and attaches the listeners; RegisterFragment
 * calls it after binding. sendCode and register both check the agreement box and the network
 * before they validate input. Both show the same dialog and pass replies to PhoneSendCodeCallback
 * or CodeResultCallback. A Timer task posts through the handler so focus moves to the phone field
 * shortly after setup.
 */
package com.seltalix.login.regist;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.seltalix.PayConfig;
import com.seltalix.common.fragment.ActivityFragment;
import com.seltalix.common.hover.FocusOnHoverListener;
import com.seltalix.common.util.NetworkUtil;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.common.widget.TimeCount;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.activity.LincenseActivity_;
import com.seltalix.login.fragment.utils.InputValidator;
import com.seltalix.login.messagecode.MessageCodeRequest;

import java.util.Timer;

public class PhoneRegisterFragment extends ActivityFragment {
    Button backButton;
    EditText codeEdit;
    Button registerButton;
    TextView licenseText;
    EditText passwordEdit;
    EditText phoneEdit;
    TimeCount countDownTimer;
    CheckBox agreeCheckBox;
    Button sendCodeButton;
    HoldOnProgress progressDialog;
    /**
     * One hover listener instance shared by the three buttons and three edit fields.
     */
    private FocusOnHoverListener hoverListener = new FocusOnHoverListener();
    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs it;
     * FocusTask posts to it from the Timer thread.
     */
    Handler handler = new FocusHandler(this);
    private PayConfig payConfig;

    /**
     * Each resume re-enables the send-code button, restores its default label and puts focus back
     * on the phone field.
     */
    public void onResume() {
        super.onResume();
        this.sendCodeButton.setClickable(true);
        this.sendCodeButton.setText(ViewIds2.viewId136);
        this.phoneEdit.requestFocus();
    }

    /**
     * Unlike AccountRegisterFragment, the agreement opens in a separate LincenseActivity_, which
     * is started with the page under the extra link_signup.
     */
    final void openLicense() {
        Intent intent = new Intent(this.activity, LincenseActivity_.class);
        intent.putExtra("link_signup", "http://service.example:7878/file/userStatement/statement.html");
        this.activity.startActivity(intent);
    }

    /**
     * Only forwards to openLicense.
     */
    final void confirm() {
        openLicense();
    }

    final void setupListeners() {
        // A single progress dialog is created here and reused by every request, and
        // PhoneSendCodeCallback dismisses it; it must exist before sendCode or register runs.
        this.progressDialog = new HoldOnProgress(this.activity, ViewIds2.viewId91, "seltalix_tag_regist", true);
        // Expects the login config under "seltalix_object_login"; register() dereferences it, so a
        // missing argument fails there.
        this.payConfig = (PayConfig) getArguments().getSerializable("seltalix_object_login");
        // Move focus to the phone field shortly after the view is set up
        new Timer().schedule(new FocusTask(this), 500);
        // Focus listeners go on the license text and the agreement box, and the shared hover
        // listener goes on the three buttons and three edit fields.
        this.licenseText.setOnFocusChangeListener(new HintFocusListener(this));
        this.agreeCheckBox.setOnFocusChangeListener(new FocusColorListener(this));
        this.sendCodeButton.setOnHoverListener(this.hoverListener);
        this.registerButton.setOnHoverListener(this.hoverListener);
        this.backButton.setOnHoverListener(this.hoverListener);
        this.codeEdit.setOnHoverListener(this.hoverListener);
        this.phoneEdit.setOnHoverListener(this.hoverListener);
        this.passwordEdit.setOnHoverListener(this.hoverListener);
    }

    /**
     * Checks run in this order: agreement ticked, network available, no blank field, valid phone
     * number, a code of exactly 6 characters, and a password length that
     * StringUtils.isPasswordLengthValid accepts. The first failing check shows its own toast and
     * stops. For example, a valid phone, a good password and the code "12345" (length 5) show the
     * viewId100 toast, and nothing is sent.
     */
    final void register() {
        boolean canRegister;
        String phone = this.phoneEdit.getText().toString().trim();
        String password = this.passwordEdit.getText().toString().trim();
        String code = this.codeEdit.getText().toString().trim();
        if (this.agreeCheckBox.isChecked()) {
            if (NetworkUtil.isNetworkAvailable(this.activity)) {
                boolean inputValid;
                Activity activity;
                boolean lengthsValid;
                if (StringUtils.anyBlank(phone, password, code)) {
                    ToastUtils.show(this.activity, ViewIds2.viewId127);
                    inputValid = false;
                } else {
                    activity = this.activity;
                    if (StringUtils.isValidPhoneNumber(phone)) {
                        // The code length is checked before the password, so when both are wrong
                        // only the code toast shows.
                        if (code.length() != 6) {
                            ToastUtils.show(activity, ViewIds2.viewId100);
                            lengthsValid = false;
                        } else if (StringUtils.isPasswordLengthValid(password)) {
                            lengthsValid = true;
                        } else {
                            ToastUtils.show(activity, ViewIds2.viewId39);
                            lengthsValid = false;
                        }
                        inputValid = lengthsValid;
                    } else {
                        ToastUtils.show(activity, ViewIds2.viewId84);
                        inputValid = false;
                    }
                }
                if (inputValid) {
                    canRegister = true;
                } else {
                    canRegister = false;
                }
            } else {
                ToastUtils.show(this.activity, ViewIds2.viewId147);
                canRegister = false;
            }
        } else {
            ToastUtils.show(this.activity, ViewIds2.viewId96);
            canRegister = false;
        }
        // Only when every check has passed does the shared dialog show and RegistSender post the
        // phone, code, password and the config ids; CodeResultCallback gets the phone number with
        // the reply.
        if (canRegister) {
            this.progressDialog.show();
            new RegistSender(this.activity, phone, code, password, this.payConfig.getAtetId(), this.payConfig.getChannelId(), this.payConfig.getDeviceCode(), this.payConfig.getDeviceId()).requestRegist(new CodeResultCallback(this, phone));
        }
    }

    /**
     * Requesting a code also needs the agreement ticked and a network. Only then does
     * InputValidator.checkAccount judge the number, and a type 1 request tagged
     * seltalix_tag_regist goes out with PhoneSendCodeCallback.
     */
    final void sendCode() {
        boolean checkPhone;
        String phone = this.phoneEdit.getText().toString().trim();
        if (this.agreeCheckBox.isChecked()) {
            if (NetworkUtil.isNetworkAvailable(this.activity)) {
                checkPhone = InputValidator.checkAccount(this.activity, phone);
            } else {
                ToastUtils.show(this.activity, ViewIds2.viewId147);
                checkPhone = false;
            }
        } else {
            ToastUtils.show(this.activity, ViewIds2.viewId96);
            checkPhone = false;
        }
        if (checkPhone) {
            this.progressDialog.show();
            new MessageCodeRequest(this.activity, phone, 1, "seltalix_tag_regist").requestMessageCode(new PhoneSendCodeCallback(this));
        }
    }

    /**
     * Pops the fragment manager's back stack to return to the previous entry; nothing happens if
     * the stack is empty.
     */
    final void goBack() {
        getFragmentManager().popBackStack();
    }
}
