/*
 * Shows a form for binding a bank card and paying with it, on top of a dimmed window. onCreate
 * reads the PayInfo, CardInfo, CardNum and isCredit extras, builds a PayHolder around payCallback
 * and wires every input. Text fields open a CardInputHelper on touch, click, focus or Enter
 * instead of the system soft keyboard, which each handler hides first. The check-code and confirm
 * buttons read the trimmed field values and call BankCardManager.getCaptcha or bindAndPay. Both
 * calls are gated by requestState and the protocol checkbox, and confirm also needs captchaToken
 * and bindToken. Back, exit and cancel open a confirmation dialog instead of closing directly.
 */
package com.galdevik.api.pay.ui.tv.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdevik.api.R;
import com.galdevik.api.entity.PayHolder;
import com.galdevik.api.entity.PayInfo;
import com.galdevik.api.entity.BrilaViaVerifyCardNumResp;
import com.galdevik.api.pay.core.BankCardManager;
import com.galdevik.api.pay.core.callback.PayCallback;
import com.galdevik.api.pay.ui.service.SeltaLixService;
import com.galdevik.api.pay.ui.tv.customview.CardInputHelper;
import com.galdevik.api.pay.ui.tv.customview.ConfirmDialog;
import com.galdevik.api.utils.KeyEventSender;
import com.galdevik.api.utils.KeyUtils;
import com.galdevik.api.utils.LogUtils;
import com.galdevik.api.utils.ToastUtils;

@SuppressLint("NewApi")
public class BindBankCardActivity extends Activity implements ActionMode.Callback, View.OnClickListener,
        View.OnFocusChangeListener, View.OnKeyListener, View.OnTouchListener
{
    private static final String TAG = "BindBankCardActivity";

    private TextView bankNameText;

    private TextView cardNumberText;

    /**
     * Time of the last touch that was let through, in milliseconds; onTouch uses it to drop repeat
     * touches.
     */
    private long lastTouchTime;

    /**
     * Created in onCreate, and cancelled and cleared in onDestroy.
     */
    CountDownTimer captchaTimer;

    private PayInfo payInfo;

    /**
     * Amount shown in priceText, derived in onCreate from price times quantity divided by 100.
     */
    private float totalPrice;

    private Button confirmButton;

    private Button cancelButton;

    EditText checkCodeInput;

    EditText phoneInput;

    /**
     * Only one helper is kept; every handler dismisses the current one before it creates a new one
     * for the target field.
     */
    private CardInputHelper keyboard;

    private TextView priceText;
    Button checkCodeButton;

    private Context context;

    private EditText idInput;

    private EditText creditNumberInput;

    private EditText creditLifeInput;

    private Button protocolButton;

    CheckBox protocolCheckBox;

    private EditText nameInput;

    private LinearLayout creditLayout;

    /**
     * Both tokens must be non-null before the confirm button will call bindAndPay.
     */
    String captchaToken;

    String bindToken;

    /**
     * Only picks which toast the confirm button shows while a token is missing.
     */
    boolean captchaExpired = false;

    /**
     * 0 means idle; any other value makes both buttons ignore clicks.
     */
    int requestState = 0;

    /**
     * Set from the isCredit extra; it decides whether the credit fields are shown and read.
     */
    private boolean isCredit;

    private static final int REQUEST_STATE_WORKING = 1;

    /**
     * Passed into the PayHolder built in onCreate.
     */
    private PayCallback payCallback = new ButtonFocusListener(this);

    private PayHolder payHolder;

    private String cardNumber = "6222222322232222";

    private BrilaViaVerifyCardNumResp verifyCardInfo;

    @Override
    public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item)
    {
        // Returning false here and in the other ActionMode callbacks stops the text-selection
        // action mode from starting on the inputs that register this callback.
        return false;
    }

    @Override
    public void onClick(View view)
    {
        // The system soft keyboard is hidden on every click so it never shows over the custom
        // CardInputHelper.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // A click on a field with no helper showing replaces the helper with one bound to that
        // field. The id branches below do not match the EditText ids.
        if (view instanceof EditText && !keyboard.isShowing())
        {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            keyboard.dismiss();
            keyboard = new CardInputHelper(this, (EditText)view);
            keyboard.show();
        }
        
        int id = view.getId();
        if (id == R.id.bind_bank_card_dialog_btn_cancel)
        {
            showBackDialog();
        }
        else if (id == R.id.bind_bank_card_dialog_btn_confirm)
        {
            // Guards against a second request while getCaptcha or bindAndPay is still outstanding.
            if (requestState != 0)
            {
                // 确保正在获取验证码或者正在确定绑定时不再处理点击事件
                LogUtils.debug(TAG, "[doBindAndPay] working");
                return;
            }
            if (captchaToken == null || bindToken == null)
            {
                // The same missing-token case shows one of two messages, chosen by captchaExpired.
                if(!captchaExpired) {
                	ToastUtils.show(context, R.string.pay_request_brilavia_check_captcha_token);
                } else {
                	ToastUtils.show(context, R.string.pay_request_brilavia_check_captcha_token_reset);
                }
                return;
            }

            // 检查是否同意协议
            if (!protocolCheckBox.isChecked())
            {
                ToastUtils.show(context,R.string.pay_request_brilavia_check_protocol);
                return;
            }
            String name = readName(nameInput);
            String idNumber = readId(idInput);
            String checkCode =  checkCodeInput.getText().toString().trim();
            // For a debit card the credit life and credit number stay null and are passed on as
            // null.
            String creditLife = null;
            String creditNumber = null;
                if (isCredit)
                {
                    creditLife = readCreditLife(creditLifeInput);
                    creditNumber = readCreditNumber(creditNumberInput);
                }
            String phone = readPhone(phoneInput);

                // Spaces are removed before sending, so "6222 2223 2223 2222" becomes
                // "6222222322232222".
                String cardNo = cardNumber.replaceAll(" ", ""); // remove space
                // Set before the call so that clicks made while the request runs hit the guard
                // above.
                requestState = REQUEST_STATE_WORKING;
                BankCardManager.bindAndPay(payHolder, cardNo, creditLife, creditNumber, name, idNumber, phone,
                		isCredit, bindToken, checkCode, captchaToken);
        }
        else if (id == R.id.bind_bank_card_dialog_btn_get_check_code)
        {
            if (requestState != 0)
            {
                // 确保正在获取验证码或者正在确定绑定时不再处理点击事件
                LogUtils.debug(TAG, "[doGetCaptcha] working");
                return;
            }

            // 检查是否同意协议
            if (!protocolCheckBox.isChecked())
            {
                ToastUtils.show(context,R.string.pay_request_brilavia_check_protocol);
                return;
            }
            // Reads the same fields as the confirm branch, except for the check code, which does
            // not exist yet at this point.
            String name = readName(nameInput);
            String idNumber = readId(idInput);
            String creditLife = null;
            String creditNumber = null;
            	
                if (isCredit)
                {
                    creditLife = readCreditLife(creditLifeInput);
                    creditNumber = readCreditNumber(creditNumberInput);
                }
            String phone = readPhone(phoneInput);

            String cardNo = cardNumber.replaceAll(" ", ""); // remove space
            requestState = REQUEST_STATE_WORKING;
            BankCardManager.getCaptcha(payHolder, cardNo, creditLife, creditNumber, name, idNumber, phone, isCredit);
        }
    }


    /**
     * This reader and the other read* helpers each return the field text with leading and trailing
     * whitespace trimmed; an empty field gives "".
     */
    private static String readPhone(EditText input)
    {
        return input.getText().toString().trim();
    }

    private static String readName(EditText input)
    {
        return input.getText().toString().trim();
    }
    
    /**
     * The confirm and cancel buttons of the dialog get separate listeners, each built with this
     * activity.
     */
    private void showBackDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this.context);
		dialog.setConfirmListener(new ConfirmBackListener(this));
		dialog.setCancelListener(new CancelBackListener(this));
		dialog.show(context
                .getString(R.string.pay_request_brilavia_dialog_binding_confirm_back));
	}

    private static String readId(EditText input)
    {
        return input.getText().toString().trim();
    }

    private static String readCreditNumber(EditText input)
    {
        return input.getText().toString().trim();
    }

    private static String readCreditLife(EditText input)
    {
        return input.getText().toString().trim();
    }

    public static boolean isRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // requestWindowFeature has to run before setContentView, which happens further down.
        super.onCreate(savedInstanceState);
        //设置window
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        boolean ready = false;
        // When the pay service is not alive, the activity finishes without inflating the layout,
        // and ready stays false.
        if(!SeltaLixService.isServiceAlive)
        {
            Log.e(TAG, "Pay service destroyed");
            finish();
        }
        else
        {
            context = this;
            payInfo = (PayInfo)getIntent().getSerializableExtra("PayInfo");
            verifyCardInfo = (BrilaViaVerifyCardNumResp) getIntent().getSerializableExtra("CardInfo");
            // Example: price 1250 and quantity 2 give 2500 / 100.0f = 25.0.
            totalPrice = payInfo.getPrice() * payInfo.getQuantity() / 100.0f;
            payHolder = new PayHolder(this, payInfo, payCallback);
            ready = true;
        }

        if (ready)
        {
            setContentView(R.layout.bank_pay_dialog);
            android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
             // Dims what lies behind at 0.96 and draws the dialog itself at 0.9 alpha.
             getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
             lp.alpha = 0.9f;
             lp.dimAmount = 0.96f;
             getWindow().setAttributes(lp);
            final Intent intent = getIntent();
            creditLayout = (LinearLayout)findViewById(R.id.bind_bank_card_dialog_lin_creadit);
            confirmButton = (Button)findViewById(R.id.bind_bank_card_dialog_btn_confirm);
            cancelButton = (Button)findViewById(R.id.bind_bank_card_dialog_btn_cancel);
            checkCodeButton = (Button)findViewById(R.id.bind_bank_card_dialog_btn_get_check_code);
            cardNumberText = (TextView)findViewById(R.id.bind_bank_card_dialog_tv_bank_card_number);
            bankNameText = (TextView)findViewById(R.id.bind_bank_card_dialog_tv_bank_name);
            protocolButton = (Button)findViewById(R.id.bank_pay_fragment_tv_protocol);
            priceText = (TextView)findViewById(R.id.bind_bank_card_dialog_tv_price);
            idInput = (EditText)findViewById(R.id.bind_bank_card_dialog_et_id);
            phoneInput = (EditText)findViewById(R.id.bind_bank_card_dialog_et_phone_number);
            checkCodeInput = (EditText)findViewById(R.id.bind_bank_card_dialog_et_check_code);
            creditLifeInput = (EditText)findViewById(R.id.bind_bank_card_dialog_et_phone_credit_life);
            creditNumberInput = (EditText)findViewById(R.id.bind_bank_card_dialog_et_phone_credit_number);
            nameInput = (EditText)findViewById(R.id.bind_bank_card_dialog_et_name);
 
            // The name field gets its own key listener, and it has no touch, click or focus
            // listener from this activity.
            nameInput.setOnKeyListener(new KeyInjectTask(this));
            creditLifeInput.setOnTouchListener(this);
            creditNumberInput.setOnTouchListener(this);
            checkCodeInput.setOnTouchListener(this);
            phoneInput.setOnTouchListener(this);
            idInput.setOnTouchListener(this);

            // 如果不是信用卡，则隐藏creditLayout
            isCredit = intent.getBooleanExtra("isCredit", false);
            // Down navigation is routed through the credit fields only when they are visible;
            // otherwise name and id both jump straight to the phone field.
            if (isCredit)
            {
                creditLayout.setVisibility(View.VISIBLE);
                nameInput.setNextFocusDownId(R.id.bind_bank_card_dialog_et_phone_credit_life);
                creditLifeInput.setNextFocusDownId(R.id.bind_bank_card_dialog_et_phone_number);
                idInput.setNextFocusDownId(R.id.bind_bank_card_dialog_et_phone_credit_number);
            }
            else
            {
                creditLayout.setVisibility(View.GONE);
                nameInput.setNextFocusDownId(R.id.bind_bank_card_dialog_et_phone_number);
                idInput.setNextFocusDownId(R.id.bind_bank_card_dialog_et_phone_number);
            }

            creditLifeInput.setOnKeyListener(this);
            creditNumberInput.setOnKeyListener(this);
            checkCodeInput.setOnKeyListener(this);
            phoneInput.setOnKeyListener(this);
            idInput.setOnKeyListener(this);
            protocolCheckBox = (CheckBox)findViewById(R.id.bind_bank_card_dialog_check_box);
            // The protocol box starts checked, and it is set again at the end of onCreate.
            protocolCheckBox.setChecked(true);

            idInput.setCustomSelectionActionModeCallback(this);
            phoneInput.setCustomSelectionActionModeCallback(this);
            creditNumberInput.setCustomSelectionActionModeCallback(this);
            creditLifeInput.setCustomSelectionActionModeCallback(this);
            checkCodeInput.setCustomSelectionActionModeCallback(this);
            nameInput.setCustomSelectionActionModeCallback(this);

            idInput.setOnFocusChangeListener(this);
            phoneInput.setOnFocusChangeListener(this);
            checkCodeInput.setOnFocusChangeListener(this);
            creditLifeInput.setOnFocusChangeListener(this);
            creditNumberInput.setOnFocusChangeListener(this);

            cancelButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            checkCodeButton.setOnClickListener(this);
            checkCodeInput.setOnClickListener(this);
            creditLifeInput.setOnClickListener(this);
            creditNumberInput.setOnClickListener(this);
            phoneInput.setOnClickListener(this);
            idInput.setOnClickListener(this);

            // Each of these sets a field's next focus in one direction to the field itself, so
            // that D-pad press keeps focus where it is.
            nameInput.setNextFocusLeftId(R.id.bind_bank_card_dialog_et_name);
            idInput.setNextFocusRightId(R.id.bind_bank_card_dialog_et_id);
            creditNumberInput.setNextFocusDownId(R.id.bind_bank_card_dialog_et_phone_number);
            creditNumberInput.setNextFocusRightId(R.id.bind_bank_card_dialog_et_phone_credit_number);
            checkCodeInput.setNextFocusDownId(R.id.bind_bank_card_dialog_check_box);
            protocolCheckBox.setNextFocusRightId(R.id.bank_pay_fragment_tv_protocol);
            checkCodeInput.setNextFocusUpId(R.id.bind_bank_card_dialog_et_phone_number);
            creditLifeInput.setNextFocusLeftId(R.id.bind_bank_card_dialog_et_phone_credit_life);
            phoneInput.setNextFocusLeftId(R.id.bind_bank_card_dialog_et_phone_number);
            phoneInput.setNextFocusRightId(R.id.bind_bank_card_dialog_et_phone_number);
            checkCodeInput.setNextFocusRightId(R.id.bind_bank_card_dialog_et_check_code);

            protocolButton.setText(getString(R.string.bind_bank_card_dialog_bt_agree_string));
            protocolButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // Makes the protocol button reachable by focus even in touch mode, and removes its
            // background so it looks like an underlined link.
            protocolButton.setFocusableInTouchMode(true);
            protocolButton.setBackgroundDrawable(null);
            protocolButton.setTextColor(getResources().getColorStateList(
                    R.color.pay_service_color_selector));
            protocolButton.setOnClickListener(new HomeKeyReceiver(this));
            captchaTimer = new CaptchaCountDownTimer(this);
            // With the example above, this shows the fixed symbol followed by "25.0".
            priceText.setText("\uffe5" + totalPrice);
            // Falls back to a localized unknown-bank label when the verified card has no issuer.
            bankNameText.setText(verifyCardInfo.getIssuer() == null ? context
                    .getString(R.string.pay_request_brilavia_unknown_bank) : verifyCardInfo
                    .getIssuer());
            // The card number from the intent overwrites the field's initial value, so both
            // display and submission use the passed number.
            cardNumber = (String)getIntent().getSerializableExtra("CardNum");
            cardNumberText.setText(cardNumber);
            // Clears the fields and checks the protocol box again, so every creation starts from
            // an empty form.
            nameInput.setText("");
            idInput.setText("");
            phoneInput.setText("");
            creditLifeInput.setText("");
            creditNumberInput.setText("");
            protocolCheckBox.setChecked(true);
        }
    }


    @Override
    public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu)
    {
        return false;
    }

    @Override
    protected void onDestroy()
    {
        // Stops the countdown and closes the helper before the activity goes away, so neither
        // outlives it.
        if (captchaTimer != null)
        {
            captchaTimer.cancel();
            captchaTimer = null;
        }

        if (keyboard != null)
        {
            keyboard.dismiss();
            keyboard = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyActionMode(android.view.ActionMode mode)
    {

    }

    @Override
    public void onFocusChange(View view, boolean focus)
    {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // For a field, the old helper is dismissed and a new one is bound to the field. It is
        // shown only when the field gains focus and the new helper reports it is not already
        // showing; otherwise it is dismissed.
        if (view instanceof EditText)
        {       if (keyboard != null) {
                    keyboard.dismiss();
                }
            keyboard = new CardInputHelper(this, (EditText)view);
            if (!focus || keyboard.isShowing())
            {
                keyboard.dismiss();
            }
            else
            {
                   keyboard.dismiss();
                   keyboard.show();
            }

        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Enter and D-pad center on a field are always consumed, while every other key returns
        // false, so default focus navigation still works.
        boolean beenEnter = false;
        // The remote's center button works the same as Enter.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
        {
            if (view instanceof EditText)
            {
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    // On key down, the field takes focus. A new helper is bound and shown only
                    // when one already exists and is hidden; that path returns early.
                    view.requestFocus();
                    view.setFocusable(true);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    if (keyboard != null)
                    {
                        if (!keyboard.isShowing())
                        {
                            keyboard = new CardInputHelper(this, (EditText)view);
                            keyboard.show();
                            return true;
                        }
                    }
                }
                beenEnter = true;
            }
        }
        return beenEnter;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean beenHandled = true;

        // A confirm key is re-sent as D-pad center, so it follows the same path as the remote's
        // center button.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyUtils.isConfirmKey(keyCode))
        {
            KeyEventSender.send(KeyEvent.KEYCODE_DPAD_CENTER);
        }
        else if (event.getAction() == KeyEvent.ACTION_DOWN
                && (KeyUtils.isBackKey(keyCode) || KeyUtils.isExitKey(keyCode)))
        {
            // Back and exit both open the confirmation dialog and return true, so the activity is
            // not finished directly.
            showBackDialog();
        }
        else
        {
            beenHandled = super.onKeyDown(keyCode, event);
        }
        return beenHandled;
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        try
        {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() returns null when no view has focus; the catch absorbs the
            // exception that follows.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        catch (Exception e)
        {
        }

        // The helper is dismissed but kept, so onClick and onKey can still check whether it is
        // showing.
        if (keyboard != null)
        {
            keyboard.dismiss();
        }
    }

    @Override
    public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu)
    {
        return false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A helper left from before the pause is closed when the activity comes back.
        if (keyboard != null)
        {
            keyboard.dismiss();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        boolean beenHandled = false;
        // 1秒内的重复触摸直接消费掉
        if((System.currentTimeMillis() - lastTouchTime) < 1000)
        {
            return true;
        }
        lastTouchTime = System.currentTimeMillis();

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Only fields are consumed here, so the touch does not reach the field's default handling.
        // The field is focused and gets a fresh helper; touches on other views return false.
        if (view instanceof EditText)
        {
        beenHandled = true;
            if (keyboard != null)
            {
            keyboard.dismiss();
            }
            keyboard = new CardInputHelper(this, (EditText)view);
            view.requestFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            keyboard.show();
        }
        return beenHandled;
    }

}
