/*
 * Bank card binding dialog: it inflates its form, wires the cancel and confirm buttons to onClick
 * and renders the agreement line as an HTML link. It then makes its window translucent over a
 * darkened background.
 */
package com.galdevik.api.pay.ui.tv.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galdevik.api.R;

public class BindBankCardDialog extends Dialog implements View.OnClickListener{
	
	private Button mConfirmBtn;
	private Button mCancelBtn;
	private TextView mBankCardNumberTv;
	private TextView mBankNameTv;
	private TextView mProtocolTv;
	private TextView mProductPriceTv;
	private EditText mIdEt;
	private EditText mPhoneEt;
	private EditText mCheckCodeEt;
	private CheckBox mCheckBox;
	private Context mContext;

	public BindBankCardDialog(Context context) {
		// Without a theme argument the bank_pay_dialog style is used.
		super(context,R.style.bank_pay_dialog);
		mContext = context;
	}
	public BindBankCardDialog(Context context, int theme) {
	    super(context, theme);  
	    mContext = context;
	}

   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views below can only be found after setContentView has inflated the layout.
		setContentView(R.layout.bank_pay_dialog);
		
		mConfirmBtn = (Button) findViewById(R.id.bind_bank_card_dialog_btn_confirm);
		mCancelBtn = (Button) findViewById(R.id.bind_bank_card_dialog_btn_cancel);
		mBankCardNumberTv = (TextView) findViewById(R.id.bind_bank_card_dialog_tv_bank_card_number);
		mBankNameTv = (TextView) findViewById(R.id.bind_bank_card_dialog_tv_bank_name);
		mProtocolTv = (TextView) findViewById(R.id.bank_pay_fragment_tv_protocol);
		
		mProductPriceTv = (TextView) findViewById(R.id.bind_bank_card_dialog_tv_price);
		mIdEt = (EditText) findViewById(R.id.bind_bank_card_dialog_et_id);
		mPhoneEt = (EditText) findViewById(R.id.bind_bank_card_dialog_et_phone_number);
		mCheckCodeEt = (EditText) findViewById(R.id.bind_bank_card_dialog_et_check_code);
		mCheckBox = (CheckBox) findViewById(R.id.bind_bank_card_dialog_check_box);
		
		mCancelBtn.setOnClickListener(this);
		mConfirmBtn.setOnClickListener(this);
		
		String fromHtml = "同意<html><a href=\"http://www.paysite.example/duty/\">&lt;&lt;银行卡一键支付协议 &gt; &gt; </a></html>";
		// Html.fromHtml turns the anchor into a link span, and LinkMovementMethod is what makes
		// taps on that span open it.
		mProtocolTv.setText(Html.fromHtml(fromHtml));
		mProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
		
		init();
	}

	private void init() {
        // Runs at the end of onCreate; alpha 0.9 makes the dialog slightly translucent and
        // dimAmount 0.96 darkens what lies behind almost to black, which takes effect through
        // FLAG_DIM_BEHIND.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 0.9f;
        lp.dimAmount = 0.96f;
        getWindow().setAttributes(lp);
    }
	@Override
	public void onClick(View v) {
		Log.e("sheng", "v"+v.getId());
		int id = v.getId();
		// Only the cancel id has a branch, and it closes the dialog; every click is first logged
		// with the view id.
		if(id == R.id.bind_bank_card_dialog_btn_cancel) {
			this.dismiss();
		}
	}
	
	
}
