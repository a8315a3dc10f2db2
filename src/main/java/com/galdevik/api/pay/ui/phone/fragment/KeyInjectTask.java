/*
 * Moves the bank card tab through its steps as answers arrive. A checked card shows the holder
 * form, and a sent check code opens a dialog whose confirm binds and pays. A result goes to the
 * tab's showResult, and errors become toasts.
 */
package com.galdevik.api.pay.ui.phone.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.galdevik.api.entity.BrilaViaVerifyCardNumResp;
import com.galdevik.api.pay.service.callback.PayCallback;
import com.galdevik.api.utils.ToastUtils;

/**
 * Answers of the bank card requests of the bank card tab: a known card asks for the holder's
 * details, a sent check code is asked for and then binds and pays.
 */
final class KeyInjectTask extends PayCallback {

	final BankCardPayFragment fragment;

	KeyInjectTask(BankCardPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRequestEnd() {
		BankCardPayFragment.resetRequestState(fragment);
	}

	@Override
	public void onCardVerified(boolean isCredit, BrilaViaVerifyCardNumResp resp) {
		// A credit card needs extra fields, so the credit layout is shown only then.
		fragment.needExtraInfo = isCredit;
		// Spaces typed into the number are removed, e.g. "1234 5678" becomes "12345678".
		fragment.cardNo = fragment.cardNumberEdit.getText().toString().replaceAll(" ", "");
		BankCardPayFragment.showBankInfo(fragment, resp.getIssuer());
		fragment.cardNumberEdit.setVisibility(View.GONE);
		fragment.addBankLayout.setVisibility(View.VISIBLE);
		fragment.creditLayout.setVisibility(isCredit ? View.VISIBLE : View.GONE);
		// Tag 2 marks the check code step; BackClickListener sets it back to 1.
		fragment.payButton.setTag(2);
		fragment.payButton.setText("获取验证码");
	}

	@Override
	public void onCheckCodeSent(String orderNo, String token) {
		fragment.captchaToken = orderNo;
		fragment.requestId = token;
		// Both values from the answer are kept for doBindAndPay, and the code counts as fresh
		// again.
		fragment.captchaExpired = false;
		final EditText input = new EditText(fragment.context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		new AlertDialog.Builder(fragment.context).setTitle("请输入短信验证码").setView(input)
				.setPositiveButton("确认支付", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The typed code is trimmed; cancel only closes the dialog.
						BankCardPayFragment.doBindAndPay(fragment, input.getText().toString().trim());
					}
				}).setNegativeButton("取消", null).show();
	}

	@Override
	public void onPayResult(int code) {
		BankCardPayFragment.showResult(fragment, code);
	}

	@Override
	public void onError(String message) {
		ToastUtils.show(fragment.context, message);
	}
}
