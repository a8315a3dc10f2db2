/*
 * Older registration screen: it reads the phone, verification code and account fields, checks
 * them, and sends either a code request or a registration request, each behind a progress dialog.
 * setupViews must run first, because it fills the activity and accountInfo fields that the other
 * methods use. Replies come back through callback objects that hold this fragment and write to its
 * package-visible fields, such as countDownTimer, progressDialog and sendCodeButton. The code
 * request reply goes to AccountSendCodeCallback and the registration reply goes to RegistCallback.
 */
package com.seltalix.login.regist;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.seltalix.PayConfig;
import com.seltalix.common.util.FragmentUtils;
import com.seltalix.common.util.NetworkUtil;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.common.widget.TimeCount;
import com.seltalix.login.DrawableIds;
import com.seltalix.login.ViewIds;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.fragment.AgreementWebFragment;
import com.seltalix.login.fragment.WebViewFragment;
import com.seltalix.login.fragment.utils.InputValidator;
import com.seltalix.login.messagecode.MessageCodeRequest;
import com.seltalix.login.session.LoginSessionHelper;

public class AccountRegisterFragment extends Fragment {
    Button registerButton;
    EditText accountEdit;
    TextView licenseText;
    CheckBox agreeCheckBox;
    String phone;
    EditText codeEdit;
    EditText phoneEdit;
    TimeCount countDownTimer;
    private static AccountRegisterFragment instance;
    ActionBarActivity activity;
    Button sendCodeButton;
    HoldOnProgress progressDialog;
    private PayConfig accountInfo;

    /**
     * Returns the stored instance when one is set; otherwise it builds and returns a new
     * RegistFragment, which must be a subclass because the return type is AccountRegisterFragment.
     */
    public static AccountRegisterFragment getInstance() {
        if (instance == null) {
            return new RegistFragment();
        }
        return instance;
    }

    /**
     * Shows the user agreement inside the app: an AgreementWebFragment gets the agreement page
     * under the key link_signup and replaces whatever is in container ViewIds.viewId2131362227 of
     * the host activity. It needs setupViews to have set activity first.
     */
    final void openLicense() {
        WebViewFragment webViewFragment = new AgreementWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("link_signup", "http://service.example:7878/file/userStatement/statement.html");
        webViewFragment.setArguments(bundle);
        FragmentUtils.replaceFragment(this.activity, ViewIds.viewId2131362227, webViewFragment);
    }

    final void setupViews() {
        // The cast throws ClassCastException if the host is not an ActionBarActivity; the support
        // action bar then gets the screen title.
        this.activity = (ActionBarActivity) getActivity();
        this.activity.getSupportActionBar().setTitle(ViewIds2.viewId56);
        // Only on API levels below 22 are both buttons given this background drawable; newer
        // levels keep the background from the layout.
        if (Build.VERSION.SDK_INT < 22) {
            this.sendCodeButton.setBackgroundResource(DrawableIds.drawableId2130837652);
            this.registerButton.setBackgroundResource(DrawableIds.drawableId2130837652);
        }
        // The login config must be in the arguments under this key; register dereferences it for
        // the ids it sends, so a missing argument fails there.
        this.accountInfo = (PayConfig) getArguments().getSerializable("seltalix_object_login");
        // Underline the license text
        this.licenseText.getPaint().setFlags(8);
    }

    /**
     * Registration needs the agreement box ticked first; otherwise a toast is shown and nothing is
     * sent. LoginSessionHelper.checkRegisterInput checks the phone, code and account fields. When
     * they pass, a new progress dialog tagged seltalix_tag_regist is shown, and RegistSender posts
     * the request with the ids from accountInfo.
     */
    final void register() {
        String trim = this.codeEdit.getText().toString().trim();
        String trim2 = this.accountEdit.getText().toString().trim();
        // Kept in a field rather than a local, so the phone number outlives this call, unlike the
        // code and account values.
        this.phone = this.phoneEdit.getText().toString().trim();
        if (this.agreeCheckBox.isChecked()) {
            if (LoginSessionHelper.checkRegisterInput(this.activity, this.phone, trim, trim2)) {
                this.progressDialog = new HoldOnProgress(this.activity, ViewIds2.viewId91, "seltalix_tag_regist", true);
                this.progressDialog.show();
                new RegistSender(this.activity, this.phone, trim2, trim, this.accountInfo.getAtetId(), this.accountInfo.getChannelId(), this.accountInfo.getDeviceCode(), this.accountInfo.getDeviceId()).requestRegist(new RegistCallback(this));
            }
        } else {
            ToastUtils.show(this.activity, ViewIds2.viewId96);
        }
    }

    /**
     * Requests a verification code for the trimmed phone number. If InputValidator.checkAccount
     * rejects the number, the method returns without a request. With no network it shows a toast
     * instead. Otherwise it shows a new dialog and sends a type 1 request with the same tag as
     * registration.
     */
    final void sendCode() {
        String trim = this.phoneEdit.getText().toString().trim();
        if (InputValidator.checkAccount(this.activity, trim)) {
            if (NetworkUtil.isNetworkAvailable(this.activity)) {
                this.progressDialog = new HoldOnProgress(this.activity, ViewIds2.viewId91, "seltalix_tag_regist", true);
                this.progressDialog.show();
                new MessageCodeRequest(this.activity, trim, 1, "seltalix_tag_regist").requestMessageCode(new AccountSendCodeCallback(this));
                return;
            }
            ToastUtils.show(this.activity, ViewIds2.viewId147);
        }
    }

    /**
     * Each resume makes the send-code button clickable again and restores its default label,
     * whatever state it was left in.
     */
    public void onResume() {
        super.onResume();
        this.sendCodeButton.setClickable(true);
        this.sendCodeButton.setText(ViewIds2.viewId136);
    }
}
