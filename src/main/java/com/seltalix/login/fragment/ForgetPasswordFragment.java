/*
 * Forgot-password screen with two network steps. requestCode validates the trimmed phone number
 * and asks MessageCodeRequest for a code, and submitCode validates number and code and sends them
 * through RegisterManager. Each step checks the network, builds and shows a fresh progress dialog,
 * then passes this fragment to its callback. The callback reads activity, progressDialog and the
 * send button from it. initView sets activity, so it must run before either step.
 */
package com.seltalix.login.fragment;

import android.app.Fragment;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.widget.Button;
import android.widget.EditText;

import com.seltalix.common.util.NetworkUtil;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.common.widget.TimeCount;
import com.seltalix.login.DrawableIds;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.fragment.utils.InputValidator;
import com.seltalix.login.messagecode.MessageCodeRequest;
import com.seltalix.login.register.RegisterManager;

public class ForgetPasswordFragment extends Fragment
{
  private static ForgetPasswordFragment instance;
  ActionBarActivity activity;
  private ActionBar actionBar;
  EditText mCodeInput;
  Button mFindPasswordButton;
  EditText mPhoneInput;
  Button mSendMessageButton;
  private String phoneNumber;
  HoldOnProgress progressDialog;
  /**
   * Countdown on the send button; SendCodeCallback creates a new one on each successful code
   * request.
   */
  TimeCount timeCount;

  public static ForgetPasswordFragment getInstance()
  {
    // While instance is null, every call creates a new CodeLoginFragment.
    if (instance == null)
    {
      return new CodeLoginFragment();
    }
    return instance;
  }

  /**
   * Requests the verification code (type 2) for the entered number.
   */
  void requestCode()
  {
    this.phoneNumber = this.mPhoneInput.getText().toString().trim();
    if (InputValidator.checkAccount(this.activity, this.phoneNumber))
    {
      if (NetworkUtil.isNetworkAvailable(this.activity))
      {
        // This tag matches the one given to MessageCodeRequest below.
        this.progressDialog = new HoldOnProgress(this.activity, ViewIds2.findPasswordProgressText, "seltalix_tag_find_password", true);
        this.progressDialog.show();
        // The reply goes to SendCodeCallback, which dismisses this progressDialog in every branch.
        new MessageCodeRequest(this.activity, this.phoneNumber, 2, "seltalix_tag_find_password").requestMessageCode(new SendCodeCallback(this));
        return;
      }
      ToastUtils.show(this.activity, ViewIds2.networkUnavailable);
    }
  }

  void onSubmitClick()
  {
    submitCode();
  }

  /**
   * Submits the phone number and code through RegisterManager.
   */
  void submitCode()
  {
    String code = this.mCodeInput.getText().toString().trim();
    // The number is read again here, so a number edited after the code request is the one that
    // gets submitted.
    this.phoneNumber = this.mPhoneInput.getText().toString().trim();
    if (InputValidator.checkAccountAndCode(this.activity, this.phoneNumber, code))
    {
      if (NetworkUtil.isNetworkAvailable(this.activity))
      {
        // Unlike the code request, this dialog gets no tag and false as its last argument.
        this.progressDialog = new HoldOnProgress(this.activity, ViewIds2.findPasswordProgressText, null, false);
        this.progressDialog.show();
        // RegisterManager takes the code before the phone number.
        new RegisterManager(this.activity, code, this.phoneNumber).submitRegister(new ResetErrorCallback(this));
        return;
      }
      ToastUtils.show(this.activity, ViewIds2.networkUnavailable);
    }
  }

  void initView()
  {
    this.activity = ((ActionBarActivity)getActivity());
    this.actionBar = this.activity.getSupportActionBar();
    this.actionBar.setTitle(ViewIds2.forgetPasswordTitle);
    // Below API 22 both buttons get the primary background drawable set explicitly.
    if (Build.VERSION.SDK_INT < 22)
    {
      this.mSendMessageButton.setBackgroundResource(DrawableIds.primaryButtonBackground);
      this.mFindPasswordButton.setBackgroundResource(DrawableIds.primaryButtonBackground);
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Each resume makes the send button clickable again and restores its label.
    this.mSendMessageButton.setClickable(true);
    this.mSendMessageButton.setText(ViewIds2.sendCodeText);
  }
}
