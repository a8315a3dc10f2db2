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

/**
 * Phone-number registration screen: collects phone, password and SMS code, then submits them.
 */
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
    private FocusOnHoverListener hoverListener = new FocusOnHoverListener();
    Handler handler = new FocusHandler(this);
    private PayConfig payConfig;

    /**
     * Re-enables the send-code button and restores its label, since a countdown may have left it
     * disabled while the fragment was paused.
     */
    public void onResume() {
        super.onResume();
        this.sendCodeButton.setClickable(true);
        this.sendCodeButton.setText(ViewIds2.viewId136);
        this.phoneEdit.requestFocus();
    }

    /**
     * Starts the license activity, passing the statement page under the "link_signup" extra.
     */
    final void openLicense() {
        Intent intent = new Intent(this.activity, LincenseActivity_.class);
        intent.putExtra("link_signup", "http://service.example:7878/file/userStatement/statement.html");
        this.activity.startActivity(intent);
    }

    final void confirm() {
        openLicense();
    }

    /**
     * Runs after the views are bound; every view field used here must already be non-null.
     */
    final void setupListeners() {
        this.progressDialog = new HoldOnProgress(this.activity, ViewIds2.viewId91, "seltalix_tag_regist", true);
        // Expects the login config under "seltalix_object_login"; register() dereferences it, so a
        // missing argument fails there.
        this.payConfig = (PayConfig) getArguments().getSerializable("seltalix_object_login");
        // Move focus to the phone field shortly after the view is set up
        new Timer().schedule(new FocusTask(this), 500);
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
     * Checks run in order: agreement, network, blank fields, phone format, code length, password
     * length. Only the first failure is toasted.
     */
    final void register() {
        boolean z;
        String trim = this.phoneEdit.getText().toString().trim();
        String trim2 = this.passwordEdit.getText().toString().trim();
        String trim3 = this.codeEdit.getText().toString().trim();
        if (this.agreeCheckBox.isChecked()) {
            if (NetworkUtil.isNetworkAvailable(this.activity)) {
                boolean z2;
                Activity activity;
                boolean z3;
                // Inputs are trimmed first, so whitespace-only fields count as blank.
                if (StringUtils.anyBlank(trim, trim2, trim3)) {
                    ToastUtils.show(this.activity, ViewIds2.viewId127);
                    z2 = false;
                } else {
                    activity = this.activity;
                    if (StringUtils.isValidPhoneNumber(trim)) {
                        // The SMS code must be exactly 6 characters; "12345" and "1234567" are
                        // both rejected.
                        if (trim3.length() != 6) {
                            ToastUtils.show(activity, ViewIds2.viewId100);
                            z3 = false;
                        } else if (StringUtils.isPasswordLengthValid(trim2)) {
                            z3 = true;
                        } else {
                            ToastUtils.show(activity, ViewIds2.viewId39);
                            z3 = false;
                        }
                        z2 = z3;
                    } else {
                        ToastUtils.show(activity, ViewIds2.viewId84);
                        z2 = false;
                    }
                }
                if (z2) {
                    z = true;
                } else {
                    z = false;
                }
            } else {
                ToastUtils.show(this.activity, ViewIds2.viewId147);
                z = false;
            }
        } else {
            ToastUtils.show(this.activity, ViewIds2.viewId96);
            z = false;
        }
        if (z) {
            this.progressDialog.show();
            // Note the argument order: phone, code, then password. The callback also receives the
            // phone number.
            new RegistSender(this.activity, trim, trim3, trim2, this.payConfig.getAtetId(), this.payConfig.getChannelId(), this.payConfig.getDeviceCode(), this.payConfig.getDeviceId()).requestRegist(new CodeResultCallback(this, trim));
        }
    }

    /**
     * Requests an SMS code for the entered phone after the agreement, network and account checks
     * pass.
     */
    final void sendCode() {
        boolean checkPhone;
        String trim = this.phoneEdit.getText().toString().trim();
        if (this.agreeCheckBox.isChecked()) {
            if (NetworkUtil.isNetworkAvailable(this.activity)) {
                checkPhone = InputValidator.checkAccount(this.activity, trim);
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
            // The progress dialog is dismissed by the callback, not here.
            new MessageCodeRequest(this.activity, trim, 1, "seltalix_tag_regist").requestMessageCode(new PhoneSendCodeCallback(this));
        }
    }

    /**
     * Pops the back stack to return to the previous screen.
     */
    final void goBack() {
        getFragmentManager().popBackStack();
    }
}
