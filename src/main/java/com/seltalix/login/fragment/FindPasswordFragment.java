/*
 * Drives the find-password screen: sendVerifyCode asks for a verification code for the typed phone
 * number, and resetPassword submits that phone and code through RegisterManager. Both first check
 * the network (toasting a connection failure otherwise) and then InputValidator, and show
 * progressDialog only when a request is really sent, leaving the result to a callback object. The
 * view fields are not assigned here; FindPasswordFragmentHelper.onViewChanged fills them and then
 * calls init, so init and the handlers assume they are set.
 */
package com.seltalix.login.fragment;

import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.seltalix.PayConfig;
import com.seltalix.common.fragment.ActivityFragment;
import com.seltalix.common.hover.FocusOnHoverListener;
import com.seltalix.common.util.NetworkUtil;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.common.widget.TimeCount;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.fragment.utils.InputValidator;
import com.seltalix.login.messagecode.MessageCodeRequest;
import com.seltalix.login.register.RegisterManager;

import java.util.Timer;

/**
 * 找回密码
 */
public class FindPasswordFragment extends ActivityFragment {
    /**
     * One listener instance is shared by all five input and button views.
     */
    private FocusOnHoverListener hoverListener = new FocusOnHoverListener();

    //ui
    EditText phoneInput;
    EditText codeInput;
    Button sendCodeButton;
    Button verifyButton;
    Button backButton;

    TimeCount timeCount;//倒计时
    PayConfig loginArgs;
    HoldOnProgress progressDialog;
    Handler handler = new FocusHandler(this);

    /**
     * Must run after the view fields are assigned, since each setOnHoverListener call dereferences
     * them; it also expects the fragment arguments to hold a serializable under
     * "seltalix_object_login".
     */
    final void init() {
        progressDialog = new HoldOnProgress(activity, ViewIds2.layout_loading, null, false);

        // A new Timer runs CountdownTask once, 500 ms later, on that Timer's background thread.
        new Timer().schedule(new CountdownTask(this), 500);

        // 获取登录对象
        loginArgs = (PayConfig) getArguments().getSerializable(
                "seltalix_object_login");

        //设置监听事件
        sendCodeButton.setOnHoverListener(hoverListener);
        verifyButton.setOnHoverListener(hoverListener);
        backButton.setOnHoverListener(hoverListener);
        phoneInput.setOnHoverListener(hoverListener);
        codeInput.setOnHoverListener(hoverListener);
    }

    /**
     * 发送获取验证码请求
     */
    final void sendVerifyCode() {
        String phone = phoneInput.getText().toString().trim();
        // Stays true only if the network is up and InputValidator accepts the phone; the network
        // check comes first, so with no connection the phone is never validated.
        boolean inputValid = true;

        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.show(activity, ViewIds2.layout_connect_fail);
            inputValid = false;
        } else if (!InputValidator.checkAccount(activity, phone)) {
            inputValid = false;
        }

        if (inputValid) {
            progressDialog.show();
            MessageCodeRequest request = new MessageCodeRequest(activity,
                    phone, 2,
                    "seltalix_tag_find_password");
            request.requestMessageCode(new CountdownDialogCallback(this));
        }
    }

    final void forward() {
        sendVerifyCode();
    }

    /**
     * 返回
     */
    final void goBack() {
        getFragmentManager().popBackStack();
    }

    final void onBackClick() {
        goBack();
    }

    final void submit() {
        resetPassword();
    }

    /**
     * 重置密码
     */
    final void resetPassword() {
        String code = codeInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();

        boolean inputValid = true;
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.show(activity, ViewIds2.layout_connect_fail);
            inputValid = false;
        } else if (!InputValidator.checkAccountAndCode(activity, phone, code)) {
            inputValid = false;
        }

        if (inputValid) {
            progressDialog.show();

            // The trimmed code and phone go to RegisterManager, and LoginDialogCallback receives
            // the result together with the same phone.
            RegisterManager request = new RegisterManager(activity, code,
                    phone);
            request.submitRegister(new LoginDialogCallback(FindPasswordFragment.this, phone));
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the back button is re-enabled and relabelled even if it was
        // changed earlier, and focus returns to the phone field.
        super.onResume();
        backButton.setClickable(true);
        backButton.setText(ViewIds2.layout_back_to_login);
        phoneInput.requestFocus();// 获取输入焦点
    }
}
