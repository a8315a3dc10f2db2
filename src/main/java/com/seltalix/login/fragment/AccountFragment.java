/*
 * Password login screen. initView fills the account field from the arguments or from the stored
 * last user, sets one hover listener on the five views and schedules CountdownTask2. doLogin
 * validates the trimmed input, checks the network and starts LoginManager with a
 * ResetResultCallback. toForgetPassword and toRegister replace this screen in the login container
 * and pass on the same login arguments. FocusHandler2 reads mUsername and mPwd, and initView uses
 * every view field, so all of them must be bound before initView runs.
 */
package com.seltalix.login.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalix.PayConfig;
import com.seltalix.common.fragment.ActivityFragment;
import com.seltalix.common.hover.FocusOnHoverListener;
import com.seltalix.common.util.FragmentUtils;
import com.seltalix.common.util.NetworkUtil;
import com.seltalix.common.util.SpUtils;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.ViewIds;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.auth.db.dao.UserInfoDao;
import com.seltalix.login.passwordlogin.LoginManager;
import com.seltalix.login.regist.PhoneRegisterFragment;
import com.seltalix.login.regist.RegisterFragment;
import com.seltalix.login.session.LoginSessionHelper;

import java.util.Timer;

public class AccountFragment extends ActivityFragment
{
  private FocusOnHoverListener hoverListener = new FocusOnHoverListener();
  /**
   * Handler tied to this fragment. On message 1 it focuses the username field when that field is
   * empty, otherwise the password field.
   */
  Handler handler = new FocusHandler2(this);
  Button loginButton;
  /**
   * Login object read in initView and handed unchanged to the forgot-password and register
   * screens.
   */
  private PayConfig loginArgs;
  TextView mForget;
  ImageView mImageLogo;
  EditText mPwd;
  EditText mUsername;
  HoldOnProgress progressDialog;
  Button registerButton;
  /**
   * Username from the arguments, empty when none was given. It decides whether the field is
   * prefilled from it or from the stored history user.
   */
  private String username;

  // Drops the cached public key, shows the result code and closes the screen with result 5.
  static void onPublicKeyInvalid(AccountFragment paramAccountFragment, int paramInt)
  {
    SharedPreferences.Editor localEditor = paramAccountFragment.activity.getSharedPreferences("seltalix_sp", 0).edit();
    localEditor.remove("seltalix_publickey");
    // commit writes synchronously, so the key is gone before the activity finishes.
    localEditor.commit();
    ToastUtils.show(paramAccountFragment.activity, paramInt);
    paramAccountFragment.activity.setResult(5);
    paramAccountFragment.activity.finish();
  }

  void handleLoginFailure(int paramInt)
  {
    // Every failure routed here takes the key-invalid path: the cached key is cleared, the code is
    // shown and the activity closes with result 5.
    onPublicKeyInvalid(this, paramInt);
  }

  void doLogin()
  {
    // Both fields are trimmed, so input of only spaces reaches checkLoginInput as an empty string.
    String account = this.mUsername.getText().toString().trim();
    String password = this.mPwd.getText().toString().trim();
    if (LoginSessionHelper.checkLoginInput(this.activity, account, password))
    {
      // The network is checked only after the input passes; with invalid input the method returns
      // without showing the progress dialog.
      if (NetworkUtil.isNetworkAvailable(this.activity))
      {
        this.progressDialog.show();
        // The trimmed account goes to the callback together with this fragment.
        new LoginManager(account, password, this.activity).login(new ResetResultCallback(this, account));
        return;
      }
      ToastUtils.show(this.activity, ViewIds2.networkUnavailable);
    }
  }

  void initView()
  {
    // progressDialog is created only here and doLogin calls show on it, so initView must run
    // before any login.
    this.progressDialog = new HoldOnProgress(this.activity, ViewIds2.loginProgressText, "seltalix_tag_login", true);
    Bundle localBundle = getArguments();
    // getArguments() must be non-null. A missing login object yields null, which is passed along
    // as it is.
    this.loginArgs = ((PayConfig)localBundle.getSerializable("seltalix_object_login"));
    this.username = localBundle.getString("username", "");
    // A one-off Timer runs CountdownTask2 on its own thread after 500 ms.
    new Timer().schedule(new CountdownTask2(this), 500L);
    if (TextUtils.isEmpty(this.username))
    {
      // Id of the last logged-in user, 0 when none is stored, and 0 skips the prefill. For
      // example, a stored 42 loads that user's row and puts its username in the field.
      int i = ((Integer)SpUtils.getSpValue(this.activity, "seltalix_history_loger", Integer.valueOf(0))).intValue();
      if (i != 0)
      {
        // getUsername is called directly on the query result, so a row must exist for a stored
        // non-zero id.
        String str = new UserInfoDao(this.activity).queryByUserId(i).getUsername();
        this.mUsername.setText(str);
      }
    }
    else
    {
      this.mUsername.setText(this.username);
    }
    this.loginButton.setOnHoverListener(this.hoverListener);
    this.registerButton.setOnHoverListener(this.hoverListener);
    this.mForget.setOnHoverListener(this.hoverListener);
    this.mUsername.setOnHoverListener(this.hoverListener);
    this.mPwd.setOnHoverListener(this.hoverListener);
  }

  void toForgetPassword()
  {
    // The forgot-password screen gets the same login object and replaces this one in
    // loginContainer.
    FindPasswordFragment localFindPasswordFragment = new FindPasswordFragmentHelper();
    Bundle localBundle = new Bundle();
    localBundle.putSerializable("seltalix_object_login", this.loginArgs);
    localFindPasswordFragment.setArguments(localBundle);
    FragmentUtils.replaceFragment(this.activity, ViewIds.loginContainer, localFindPasswordFragment);
  }

  void onForgetClick()
  {
    toForgetPassword();
  }

  void toRegister()
  {
    // The register screen is set up the same way as the forgot-password screen, with the same
    // login object and the same container.
    PhoneRegisterFragment localRegisterFragment = new RegisterFragment();
    Bundle localBundle = new Bundle();
    localBundle.putSerializable("seltalix_object_login", this.loginArgs);
    localRegisterFragment.setArguments(localBundle);
    FragmentUtils.replaceFragment(this.activity, ViewIds.loginContainer, localRegisterFragment);
  }
}
