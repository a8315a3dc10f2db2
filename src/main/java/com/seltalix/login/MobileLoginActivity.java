/*
 * Phone-number login screen. onCreate reads a PayConfig from the intent extras, stores its
 * environment when non-empty, and then either requests a public key behind a progress dialog or
 * shows PhoneLoginFragment directly. The root view is kept in a static field so other code can
 * reach it through getFragmentContainer. Missing params finish the activity with result 5. Back
 * with an empty fragment back stack opens an exit confirmation dialog, whose negative button only
 * dismisses it.
 */
package com.seltalix.login;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;

import com.seltalix.PayConfig;
import com.seltalix.common.util.SpUtils;
import com.seltalix.common.widget.HoldOnProgress;
import me.drakeet.materialdialog.MaterialDialog;
import com.seltalix.login.auth.LoginBundleReader;
import com.seltalix.login.fragment.PhoneLoginFragment;
import com.seltalix.login.pubkey.PubKeyFetcher;

public class MobileLoginActivity extends ActionBarActivity {

    /**
     * Static, so it holds the root view of the most recently created instance and outlives that
     * instance until replaced.
     */
    private static View fragmentContainer;
    private PayConfig loginParams;
    private String publicKey = "";

    public static View getFragmentContainer() {
        return fragmentContainer;
    }

    /**
     * 展示用户登陆界面
     */
    final void showLoginFragment() {
        Fragment fragment = PhoneLoginFragment.getInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("seltalix_object_login", loginParams);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, though the fragment is then not part of any restored state.
        fragmentManager
                .beginTransaction()
                .add(R.id.mobile_panel, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_login);

        // Assigned before the params are read, so getFragmentContainer returns this root even when
        // the activity finishes below.
        fragmentContainer = findViewById(R.id.mobile_login_root);
        loginParams = LoginBundleReader.fromBundle(this.getIntent().getExtras());

        if (loginParams != null) {
            SpUtils.getSpValue(this, "seltalix_publickey", "");

            // SDK的使用环境
            if (!TextUtils.isEmpty(loginParams.getEnvironment())) {
                SpUtils.putSpValue(this, "seltalix_environment", loginParams.getEnvironment());
            }

            if (publicKey.isEmpty()) {
                // 1.请求、存储公钥
                final HoldOnProgress holdOnProgressDialog = new HoldOnProgress(this, R.string.fetch_public_key_message, null, false);
                holdOnProgressDialog.show();
                // The current time in milliseconds, as a decimal string, goes to the fetcher
                // together with this activity.
                String timestamp = Long.toString(System.currentTimeMillis());
                PubKeyFetcher pubKeyFetcher = new PubKeyFetcher(this, timestamp);
                pubKeyFetcher.requestPubKey(new LoginCallback(this, holdOnProgressDialog));
            } else {
                // 2.无需请求公钥，直接展示登陆界面
                showLoginFragment();
            }
        } else {
            setResult(5);
            finish();
        }
    }


    /**
     * back按钮监听器，返回上一层界面，或者关闭此页面。
     */
    @Override
    public void onBackPressed() {
        // The dialog appears only when no fragment entry is on the back stack; its positive button
        // uses DialogDismissListener and its negative button uses CancelClickListener.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            MaterialDialog materialDialog = new MaterialDialog(this);
            materialDialog.setTitle(R.string.dialog_exit_title);
            materialDialog.setMessage(R.string.mobile_register);
            materialDialog.setPositiveButton(R.string.agree, new DialogDismissListener(this, materialDialog));
            materialDialog.setNegativeButton(R.string.disagree, new CancelClickListener(this, materialDialog));
            materialDialog.show();
        }
        getFragmentManager().popBackStack();
    }

}
