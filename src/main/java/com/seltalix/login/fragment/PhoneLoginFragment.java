/*
 * Phone login screen in the mobile login container. initView sets the activity, title and button
 * backgrounds, reads the login object, builds the progress dialog and registers this fragment for
 * keyboard events, so it must run before doLogin or any navigation. doLogin validates the trimmed
 * fields and starts LoginManager with a LoginResultCallback, which reports the outcome and
 * dismisses the dialog. Only toRegister passes the login object on. isOpen hides both input rows
 * while the keyboard is open.
 */
package com.seltalix.login.fragment;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.seltalix.PayConfig;
import com.seltalix.common.util.FragmentUtils;
import com.seltalix.common.util.KeyboardUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.common.widget.listener.OnKeyBoardOpenListener;
import com.seltalix.login.DrawableIds;
import com.seltalix.login.MobileLoginActivity;
import com.seltalix.login.ViewIds;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.regist.AccountRegisterFragment;
import com.seltalix.login.session.LoginSessionHelper;
import com.seltalix.login.passwordlogin.LoginManager;

public class PhoneLoginFragment extends Fragment implements OnKeyBoardOpenListener
{
  private static PhoneLoginFragment instance;
  /**
   * getClass returns the runtime class, so a subclass gets its own simple name.
   */
  public final String tag = super.getClass().getSimpleName();
  ActionBarActivity activity;
  private PayConfig loginArgs;
  Button loginButton;
  EditText passwordInput;
  View passwordView;
  Button registerButton;
  HoldOnProgress progressDialog;
  EditText usernameInput;
  View usernameView;

  public static PhoneLoginFragment getInstance()
  {
    if (instance == null)
    {
      // While instance is null, every call creates a new ResetPasswordFragmentHelper.
      return new ResetPasswordFragmentHelper();
    }
    return instance;
  }

  @Override
  public void isOpen(boolean paramBoolean)
  {
    // Here 8 is View.GONE and 0 is View.VISIBLE.
    if (paramBoolean)
    {
      this.usernameView.setVisibility(8);
      this.passwordView.setVisibility(8);
      return;
    }
    this.usernameView.setVisibility(0);
    this.passwordView.setVisibility(0);
  }

  void initView()
  {
    this.activity = ((ActionBarActivity)getActivity());
    this.activity.getSupportActionBar().setTitle(ViewIds2.phoneLoginTitle);
    if (Build.VERSION.SDK_INT < 22)
    {
      this.registerButton.setBackgroundResource(DrawableIds.secondaryButtonBackground);
      this.loginButton.setBackgroundResource(DrawableIds.primaryButtonBackground);
    }
    this.loginArgs = ((PayConfig)getArguments().getSerializable("seltalix_object_login"));
    this.progressDialog = new HoldOnProgress(this.activity, ViewIds2.loginProgressText, "seltalix_tag_login", true);
    // The listener is attached to the activity's fragment container, with this fragment passed as
    // the OnKeyBoardOpenListener.
    KeyboardUtils.addKeyboardHeightListener(MobileLoginActivity.getFragmentContainer(), this);
  }

  void toForget()
  {
    ForgetPasswordFragment localForgetPasswordFragment = ForgetPasswordFragment.getInstance();
    // Unlike toRegister, this sets no arguments on the forgot-password screen.
    FragmentUtils.replaceFragment(this.activity, ViewIds.mobileLoginContainer, localForgetPasswordFragment);
  }

  void toRegister()
  {
    Fragment localAccountRegisterFragment = AccountRegisterFragment.getInstance();
    Bundle localBundle = new Bundle();
    localBundle.putSerializable("seltalix_object_login", this.loginArgs);
    localAccountRegisterFragment.setArguments(localBundle);
    FragmentUtils.replaceFragment(this.activity, ViewIds.mobileLoginContainer, localAccountRegisterFragment);
  }

  void doLogin()
  {
    String account = this.usernameInput.getText().toString().trim();
    String password = this.passwordInput.getText().toString().trim();
    if (LoginSessionHelper.checkLoginInput(this.activity, account, password))
    {
      // Unlike AccountFragment.doLogin, no network check runs before the request.
      this.progressDialog.show();
      // The trimmed account is the phone that is saved with the session on success.
      new LoginManager(account, password, this.activity).login(new LoginResultCallback(this, account));
    }
  }
}
