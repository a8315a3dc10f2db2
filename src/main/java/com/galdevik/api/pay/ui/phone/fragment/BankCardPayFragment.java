/*
 * Runs the bank-card payment screen: onCreate derives the price and builds the PayHolder,
 * onCreateView wires the form, and onResume switches to paying with a stored card when one belongs
 * to the current user. The pay button's integer tag selects the step that onClick runs. Each step
 * hands the form values to a BankCardManager request. The requestRunning flag blocks a second
 * request until resetRequestState clears it. The static helpers take the fragment as an argument
 * and read or change its package-private fields, so code outside the instance can drive the
 * captcha, result and card-display steps.
 */
package com.galdevik.api.pay.ui.phone.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdevik.api.R;
import com.galdevik.api.entity.BindBankCardInfo;
import com.galdevik.api.entity.PayHolder;
import com.galdevik.api.entity.PayInfo;
import com.galdevik.api.pay.service.callback.PayCallback;
import com.galdevik.api.pay.service.BankCardManager;
import com.galdevik.api.pay.ui.common.fragment.TabBaseFragment;
import com.galdevik.api.pay.ui.phone.activity.MainActivity;
import com.galdevik.api.pay.ui.phone.adapter.BankItem;
import com.galdevik.api.pay.ui.phone.adapter.BankListAdapter;
import com.galdevik.api.pay.ui.phone.dialog.ButtonDialogUtils;
import com.galdevik.api.pay.ui.tv.customview.DivisionEditText;
import com.galdevik.api.utils.LogUtils;
import com.galdevik.api.utils.KeyUtils;
import com.galdevik.api.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BankCardPayFragment extends TabBaseFragment implements OnClickListener {

	/**
	 * 支付参数
	 */
	private PayInfo payInfo;
	/**
	 * Built once in onCreate and passed to every BankCardManager call, so every request from this
	 * screen reports through payCallback.
	 */
	PayHolder payHolder;

	/**
	 * 页面
	 */
	Button payButton;
	private Button detailButton;
	DivisionEditText cardNumberEdit;
	CheckBox protocolCheck;
	private TextView priceText;
	private TextView userText;
	private TextView productText;
	private TextView protocolText;
	EditText nameEdit;

	EditText lifeEdit;
	EditText signEdit;
	private LinearLayout detailLayout;

	LinearLayout addBankLayout;

	LinearLayout creditLayout;

	EditText idEdit;
	EditText phoneEdit;
	
	
	/**
	 * Heights in pixels of the order-detail area's parent, read from dimension resources in
	 * onCreateView and applied by setViewHeight.
	 */
	private int detailHiddenHeight;
	private int detailShownHeight;

	MainActivity mainActivity;
	Context context;

	/**
	 * 配置信息
	 */
	private boolean hasBankList;
	/**
	 * Starts true, so the first onResume shows the details expanded; each click on the detail
	 * button flips it.
	 */
	private boolean detailExpanded = true;
	private float totalPrice;
	private Spinner bankSpinner;
	private BankListAdapter bankAdapter;

	/**
	 * 当前操作标志信
	 */
	int requestRunning = 0;
	/**
	 * doBindAndPay goes ahead only when both captchaToken and requestId are non-null.
	 */
	String captchaToken;
	String requestId;
	/**
	 * Replaced in onResume when a stored card matches the user; the captcha and bind-and-pay
	 * requests send this value with spaces removed, not the text in cardNumberEdit.
	 */
	String cardNo = "6222222322232222";

	private String shortCardNo;

	/**
	 * Only picks which toast doBindAndPay shows when no captcha token is held.
	 */
	boolean captchaExpired = false;
	/**
	 * When true, the life and sign fields are read and sent; otherwise both are sent as null.
	 */
	boolean needExtraInfo;

	/**
	 * Created with the field initializers, before onCreate, so it exists when payHolder is built
	 * there.
	 */
	private PayCallback payCallback = new KeyInjectTask(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The host activity must be a MainActivity, or the cast throws; payInfo is read from it
		// before super.onCreate runs.
		mainActivity = (MainActivity) getActivity();
		context = mainActivity;

		payInfo = ((MainActivity) getActivity()).getPayInfo();
		// The division by 100f turns the product into a float, for example price 150 and quantity
		// 2 give 300 / 100f = 3.0.
		totalPrice = payInfo.getPrice() * payInfo.getQuantity() / 100f;
		payHolder = new PayHolder(mainActivity, payInfo, payCallback);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 界面处理流程：
	 * 银行列表模式下，会显示支持的银行列表
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bankcard_fragment_layout,
				container, false);

		bankSpinner = (Spinner) view
				.findViewById(R.id.bankcard_fragment_spinner_bank);
		nameEdit = (EditText) view.findViewById(R.id.bankcard_fragment_et_name);

		detailButton = (Button) view
				.findViewById(R.id.common_customer_view_btn_show_detail);
		detailLayout = (LinearLayout) view
				.findViewById(R.id.common_customer_view_linlayout_detail);

		addBankLayout = (LinearLayout) view
				.findViewById(R.id.bankcard_fragment_lin_add_bank);
		creditLayout = (LinearLayout) view
				.findViewById(R.id.bankcard_fragment_lin_credit);

		priceText = (TextView) view
				.findViewById(R.id.common_customer_view_tv_price_content);
		userText = (TextView) view
				.findViewById(R.id.common_customer_view_tv_user_content);
		productText = (TextView) view
				.findViewById(R.id.common_customer_view_tv_product_content);

		cardNumberEdit = (DivisionEditText) view
				.findViewById(R.id.bankcard_fragment_et_bank_number);
		lifeEdit = (EditText) view
				.findViewById(R.id.bankcard_fragment_et_life);
		signEdit = (EditText) view
				.findViewById(R.id.bankcard_fragment_et_sign);
		idEdit = (EditText) view.findViewById(R.id.bankcard_fragment_et_id);

		phoneEdit = (EditText) view
				.findViewById(R.id.bankcard_fragment_et_phone);
		protocolCheck = (CheckBox) view
				.findViewById(R.id.bankcard_fragment_cb_protocol);
		// The agreement box starts checked; doGetCaptcha and doBindAndPay stop with a toast while
		// it is unchecked.
		protocolCheck.setChecked(true);
		protocolText = (TextView) view
				.findViewById(R.id.bankcard_fragment_tv_protocol);

		payButton = (Button) view
				.findViewById(R.id.bankcard_fragment_btn_fast_pay);

		// Sets the keyboard "next" order to name, id, life, sign, phone, with Done on the phone
		// field.
		nameEdit.setNextFocusDownId(R.id.bankcard_fragment_et_id);
		idEdit.setNextFocusDownId(R.id.bankcard_fragment_et_life);
		lifeEdit.setNextFocusDownId(R.id.bankcard_fragment_et_sign);
		signEdit.setNextFocusDownId(R.id.bankcard_fragment_et_phone);
		phoneEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

		// 默认为使用新卡付款
		payButton.setTag(1);
		// Tag values drive onClick: 1 binds the typed card number, 2 requests a captcha, 4 pays
		// with the stored short card number.
		payButton.setText("下一步");
		payButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		protocolText.setText(getString(R.string.bind_bank_card_dialog_bt_agree_string));
		protocolText.getPaint().setFlags(8);
		protocolText.setFocusableInTouchMode(true);
		protocolText.setOnClickListener(new ProtocolClickListener(this));

		// 银行列表模式下，生成可选的银行列表
		confirmTipText = (TextView) view
				.findViewById(R.id.bankcard_fragemnt_confirm_order_tip);
		// In list mode the spinner replaces the card-number field and the button moves to tag 2.
		if (hasBankList) {
			List<BankItem> bankItems = new ArrayList<BankItem>();

			// mock one
			FragmentActivity activity = getActivity();
			bankItems.add(new BankItem(activity, "工商银行",
					"6222222222222222222", R.drawable.icon_atet, 1));
			bankItems.add(new BankItem(activity, "招商银行",
					"6222222222222222223", R.drawable.icon_atet, 2));
			bankItems.add(new BankItem(activity, "建设银行",
					"6222222222222222224", R.drawable.icon_atet, 3));
			bankItems.add(new BankItem(activity, "中国银行",
					"6222222222222222225", R.drawable.icon_atet, 4));
			bankAdapter = new BankListAdapter(getActivity(), bankItems);
			bankSpinner.setVisibility(View.VISIBLE);
			cardNumberEdit.setVisibility(View.GONE);
			payButton.setTag(2);
			payButton.setText("去快钱支付");
			bankSpinner.setAdapter(bankAdapter);
			bankSpinner.setOnItemSelectedListener(new BankSelectListener(this));
		}

		priceText.setText("555");

		// 计算高度
		detailHiddenHeight = (int) getActivity().getResources().getDimension(
				R.dimen.common_customer_view_include_show_order_h);
		detailShownHeight = (int) getActivity().getResources().getDimension(
				R.dimen.common_customer_view_include_show_detail_order_h);

		// 页面内容
		priceText.setText(totalPrice + "");
		userText.setText(payInfo.getUserName());
		productText.setText(payInfo.getWaresname());

		return view;
	}

	TextView confirmTipText;

	@Override
	public void onResume() {
		// 如果存在已绑定的银行卡号，则显示该已绑定的卡号
		super.onResume();
		// Runs after onCreateView, so a matching stored card overrides the tag set there.
		BindBankCardInfo bindBankCardInfo = BankCardManager.getBindBankCardInfo(context);
		// A stored card is used only if both card numbers are non-empty and its user id is
		// positive and equal to the payer's.
		if (!TextUtils.isEmpty(bindBankCardInfo.getCardNo())
				&& !TextUtils.isEmpty(bindBankCardInfo.getShortCardNo())
				&& bindBankCardInfo.getUserId() > 0
				&& bindBankCardInfo.getUserId() == payInfo.getUserId()) {
			cardNo = bindBankCardInfo.getCardNo();
			shortCardNo = bindBankCardInfo.getShortCardNo();
			confirmTipText.setText(context
					.getText(R.string.pay_request_brilavia_binded_card_no)
					+ "\n" + cardNo);
			cardNumberEdit.setVisibility(View.GONE);
			addBankLayout.setVisibility(View.GONE);
			payButton.setText(context
					.getText(R.string.pay_request_brilavia_confirm_to_pay));
			// The hidden number field and add-card layout make tag 4 the only action left on the
			// button.
			payButton.setTag(4);
		}

		// detailExpanded starts true, so the details are shown at detailShownHeight on first
		// display.
		if (detailExpanded) {
			// Reapplies the expanded layout each time the fragment resumes while detailExpanded is
			// true.
			setViewHeight((View) detailLayout.getParent(), false);
			detailLayout.setVisibility(View.VISIBLE);
			detailButton.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.common_customer_view_btn_up));
		}
	}

	/**
	 * Catches back only on step 2 and asks whether to leave, because the entered details would be
	 * lost; all other keys go to the base class.
	 */
	@Override
	public final boolean handleKeyEvent(KeyEvent event) {

		int keyCode = event.getKeyCode();
		int action = event.getAction();
		int count = event.getRepeatCount();
		Integer integer = payButton == null ? null : (Integer) payButton
				.getTag();
		/**
		 * 弹出对话框通知，界面会返回上一部
		 */
		boolean keyConsumed = false;
		// Requiring repeat count 0 shows the dialog once per press instead of once per key repeat.
		if (KeyUtils.isBackKey(keyCode) && action == KeyEvent.ACTION_DOWN
				&& count == 0 && integer != null
				&& integer.intValue() == 2) {

			Button returnButton = new Button(context);
			returnButton.setText("返回");
			returnButton.setBackgroundResource(R.drawable.select_btn_goon);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, 1);
			lp.setMargins(20, 0, 0, 0);
			returnButton.setLayoutParams(lp);

			returnButton.setOnClickListener(new BackClickListener(this));

			Button stayButton = new Button(context);
			stayButton.setText("取消");
			stayButton.setBackgroundResource(R.drawable.select_btn_back);
			LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, 1);
			lp2.setMargins(20, 0, 20, 0);
			stayButton.setLayoutParams(lp2);

			stayButton.setOnClickListener(new StayClickListener(this));

			ButtonDialogUtils.showDialog(context, new Button[] { returnButton,
					stayButton }, "确认返回", "信息未完成，是否返回上一步？");
			keyConsumed = true;
		}

		// A handled back key is not passed on, so the base class does not also act on it.
		return keyConsumed ? true : super.handleKeyEvent(event);
	}

	/**
	 * 设置订单详情区域的高度
	 * 
	 * @param linearLayout 订单详情区域
	 * @param detailHidden 为 true 时使用较小的高度
	 */
	private void setViewHeight(View linearLayout, boolean detailHidden) {
		// The parent must use LinearLayout.LayoutParams, or this cast throws.
		LayoutParams lp = (LayoutParams) linearLayout.getLayoutParams();
		if (detailHidden) {
			lp.height = detailHiddenHeight;
		} else {
			lp.height = detailShownHeight;
		}
		linearLayout.setLayoutParams(lp);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.bankcard_fragment_btn_fast_pay) {
			// Reads the step from the tag, and the tag must be set, or unboxing the null throws.
			int status = (Integer) payButton.getTag();
			
			// 绑定银行卡
			if (status == 1) {
				// A non-zero requestRunning means a request is still open, so the click is only
				// logged.
				if (requestRunning != 0) {
					LogUtils.warn("BankCardPayFragment", "[doAddNewBankCard] working");
				} else {
					// Spaces are removed so that only digits are sent; only the length is logged,
					// never the number.
					String inputCardNumber = cardNumberEdit.getText().toString().trim().replace(" ", "").replaceAll(" ", "");
					LogUtils.debug("BankCardPayFragment", "[doAddNewBankCard] band card num length:" + inputCardNumber.length());
					// The flag is set before the request so that a second click during it is
					// ignored.
					requestRunning = 1;
					BankCardManager.bindNewCard(payHolder, inputCardNumber);
				}
			} else if (status == 2) {
				//通过支持的银行卡列表，来选择银行列表进行支付
				doGetCaptcha();			
			}else if (status == 4) {
				// 确实要购买, 走确认流程
				if (requestRunning != 0) {
					LogUtils.warn("BankCardPayFragment", "[doBankCardPay] working");
				} else {
					requestRunning = 1;
					BankCardManager.payWithBoundCard(payHolder, shortCardNo);
				}
			}
		} else if (id == R.id.common_customer_view_btn_show_detail) {

			// Hiding first sets GONE and then shrinks the parent; showing first grows the parent
			// and then sets VISIBLE.
			detailExpanded = !detailExpanded;
			if (!detailExpanded) {
				detailLayout.setVisibility(View.GONE);
				setViewHeight((View) detailLayout.getParent(), true);
				detailButton.setBackgroundDrawable(getActivity().getResources()
						.getDrawable(R.drawable.common_customer_view_btn_down));
			} else {
				setViewHeight((View) detailLayout.getParent(), false);
				detailLayout.setVisibility(View.VISIBLE);
				detailButton.setBackgroundDrawable(getActivity().getResources()
						.getDrawable(R.drawable.common_customer_view_btn_up));
			}
		}
	}

	/**
	 * 绑定银行卡并支付，需要先取得验证码凭据
	 */
	static void doBindAndPay(BankCardPayFragment fragment, String captcha) {
		String sign = null;
		// Three outcomes: busy does nothing, a held token and request id send the bind-and-pay
		// request with the given captcha, and otherwise a toast asks for a captcha or, once
		// markCaptchaExpired has run, for a new one.
		if (fragment.requestRunning != 0) {
			LogUtils.warn("BankCardPayFragment", "[doBindAndPay] working");
		} else if (fragment.captchaToken != null && fragment.requestId != null) {
			if (!fragment.protocolCheck.isChecked()) {
				ToastUtils.showToast(fragment.context, R.string.pay_request_brilavia_check_protocol);
			} else {
				String inputName = getNameText(fragment.nameEdit);
				String inputId = getIdText(fragment.idEdit);
				String life;
				if (fragment.needExtraInfo) {
					life = getLifeText(fragment.lifeEdit);
					sign = getSignText(fragment.signEdit);
				} else {
					life = null;
				}
				String inputPhone = getPhoneText(fragment.phoneEdit);
				String inputCardNumber = fragment.cardNo.replaceAll(" ", "");
				fragment.requestRunning = 1;
				BankCardManager.bindAndPay(fragment.payHolder, inputCardNumber, life, sign, inputName, inputId,
						inputPhone, fragment.needExtraInfo, fragment.requestId, captcha, fragment.captchaToken);
			}
		} else if (!fragment.captchaExpired) {
			ToastUtils.showToast(fragment.context, R.string.pay_request_brilavia_check_captcha_token);
		} else {
			ToastUtils.showToast(fragment.context, R.string.pay_request_brilavia_check_captcha_token_reset);
		}
	}

	/**
	 * Clears the busy flag so the next click can start a request.
	 */
	static void resetRequestState(BankCardPayFragment fragment) {
		fragment.requestRunning = 0;
	}

	/**
	 * Hands the result code to the host activity.
	 */
	static void showResult(BankCardPayFragment fragment, int result) {
		fragment.mainActivity.showResult(result);
	}

	/**
	 * 显示银行名称和卡号，并清空已输入的信息
	 */
	static void showBankInfo(BankCardPayFragment fragment, String bankName) {
		// An empty or null bank name shows the unknown-bank text without the card number;
		// otherwise it shows the name and cardNo on two lines.
		fragment.confirmTipText.setText(TextUtils.isEmpty(bankName)
				? fragment.context.getString(R.string.pay_request_brilavia_unknown_bank)
				: bankName + "\n" + fragment.cardNo);
		fragment.nameEdit.setText("");
		fragment.idEdit.setText("");
		fragment.phoneEdit.setText("");
		fragment.lifeEdit.setText("");
		fragment.signEdit.setText("");
		fragment.protocolCheck.setChecked(true);
	}

	/**
	 * After this, doBindAndPay's no-token toast asks for a new captcha.
	 */
	static void markCaptchaExpired(BankCardPayFragment fragment) {
		fragment.captchaExpired = true;
	}

	/**
	 * The trimmed text of the field; a blank field gives an empty string, not null.
	 */
	static String getLifeText(EditText lifeEdit) {
		return lifeEdit.getText().toString().trim();
	}

	static String getSignText(EditText signEdit) {
		return signEdit.getText().toString().trim();
	}

	/**
	 * Checks for a running request before it checks the agreement box, and requestRunning is set
	 * only after the box is confirmed, so an unchecked box leaves no request marked as running.
	 */
	final void doGetCaptcha() {
		if (requestRunning != 0) {
			LogUtils.warn("BankCardPayFragment", "[doGetCaptcha] working");
		} else {
			if (!protocolCheck.isChecked()) {
				ToastUtils.showToast(context, R.string.pay_request_brilavia_check_protocol);
				return;
			}
			String inputName = getNameText(nameEdit);
			String inputId = getIdText(idEdit);
			String life = null;
			String sign = null;
			if (needExtraInfo) {
				life = getLifeText(lifeEdit);
				sign = getSignText(signEdit);
			}
			String inputPhone = getPhoneText(phoneEdit);
			String inputCardNumber = cardNo.replaceAll(" ", "");
			// The flag stays set until resetRequestState runs.
			requestRunning = 1;
			BankCardManager.requestCaptcha(payHolder, inputCardNumber, life, sign, inputName, inputId, inputPhone, needExtraInfo);
		}
	}
	static String getPhoneText(EditText phoneEdit) {
		return phoneEdit.getText().toString().trim();
	}

	static String getIdText(EditText idEdit) {
		return idEdit.getText().toString().trim();
	}

	private static String getNameText(EditText nameEdit) {
		return nameEdit.getText().toString().trim();
	}

}
