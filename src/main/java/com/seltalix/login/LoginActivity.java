/*
 * Login screen that reads a PayConfig from the launching intent's extras, makes sure a public key
 * is available, then shows the account and WeChat login fragments. The generated subclass runs
 * initFromIntent once the layout is set and headerView and bottomBar are bound. With no cached
 * key, it shows a blocking progress dialog and requests one, and PublicKeyCallback calls
 * showLoginFragments on success. Missing params end the activity with result 5; back with an empty
 * back stack ends it with result 3.
 */
package com.seltalix.login;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.seltalix.PayConfig;
import com.seltalix.common.activity.BasActivity;
import com.seltalix.common.util.FragmentUtils;
import com.seltalix.common.util.KeyboardUtils;
import com.seltalix.common.util.PrefsUtils;
import com.seltalix.common.util.SpUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.auth.LoginBundleReader;
import com.seltalix.login.fragment.AccountLoginFragment;
import com.seltalix.login.fragment.WechatLoginFragment;
import com.seltalix.login.pubkey.PubKeyFetcher;

public class LoginActivity extends BasActivity {


    private String publicKey = "";

    /**
     * Null until initFromIntent runs; handed to the account fragment under
     * "seltalix_object_login".
     */
    private PayConfig loginParams;

    // 由生成的子类LoginActivity_注入
    View headerView;

    LinearLayout bottomBar;


    /**
     * 展示登陆方式
     */
    final void showLoginFragments() {

        // 1.账号登陆方式
        Fragment accountFragment = new AccountLoginFragment();
        Bundle accountLoginArguments = new Bundle();
        accountLoginArguments.putSerializable("seltalix_object_login", loginParams);
        accountFragment.setArguments(accountLoginArguments);
        // Both fragments go into separate containers of activity_login, so this must run only
        // after the content view is set.
        FragmentUtils.addFragment(this, R.id.login_panel, accountFragment);

        // 2.微信第三方登录模块
        FragmentUtils.addFragment(this, R.id.wechat_login_panel, WechatLoginFragment.getInstance());
    }


    /**
     * 初始化：处理页面逻辑
     */
    final void initFromIntent() {

        // A null result means the extras could not be read as login params, which leads to the
        // finish branch below.
        loginParams = LoginBundleReader.fromBundle(this.getIntent().getExtras());

        if (loginParams != null) {
            // The key fetched by PublicKeyCallback is written to "seltalix_sp"; this read must
            // reach that same store or the key is fetched every time.
            publicKey = PrefsUtils.getString(this, "seltalix_publickey");

            // SDK的使用环境
            SpUtils.putSpValue(this, "seltalix_environment", loginParams.getEnvironment());

            // 1.请求、存储公钥
            if (publicKey.isEmpty()) {
                // The dialog stays up until PublicKeyCallback dismisses it on either outcome of
                // the request.
                final HoldOnProgress holdOnProgressDialog = new HoldOnProgress(this, R.string.fetch_public_key_message, null, false);
                holdOnProgressDialog.show();

                String timestamp = Long.toString(System.currentTimeMillis());
                PubKeyFetcher pubKeyFetcher = new PubKeyFetcher(this, timestamp);
                pubKeyFetcher.requestPubKey(new PublicKeyCallback(this, holdOnProgressDialog));
            } else {
                // 2.无需请求公钥，直接展示登陆界面
                showLoginFragments();
            }
        } else {
            setResult(5);
            finish();
        }

        // 管理键盘弹出和消失，监听是否打开软键盘
        KeyboardUtils.addKeyboardListener(headerView, new KeyboardVisibilityListener(LoginActivity.this));
    }


    /**
     * back按钮监听器，返回上一层界面，或者关闭此页面。
     */
    @Override
    public void onBackPressed() {
        // With no fragment back-stack entries there is nothing to pop, so the activity closes with
        // result 3.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            setResult(3);
            finish();
        } else {
            getFragmentManager().popBackStack();
        }
    }

}
