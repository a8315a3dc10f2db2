/*
 * Asks for the saved login password and returns RESULT_OK only when the typed text matches it.
 * onCreate calls loadSavedPassword once, which decrypts the value AccountActivity stores under
 * LOGIN_PASSWORD in the "account" preferences, and the confirm button compares the input against
 * it. For the focused view, Enter and A become a synthetic touch press on key-down and a release
 * on key-up. B closes the screen.
 */
package com.nordabex.tcltvmarket.control.setting;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.utils.AESCryptoUtils;
import com.nordabex.tcltvmarket.utils.DebugTool;

public class WaitActivity extends Activity {

    /**
     * The decrypted saved password: null when none is stored, and empty when decryption throws.
     */
    String password;

    EditText passwordEdit;

    private Button confirmButton;

    Toast toast = null;

    private static String loadSavedPassword(Context context) {
        // Stays empty if decryption throws, and the confirm check rejects an empty saved password,
        // so no input can pass in that case.
        String decryptedData = "";
        SharedPreferences prefs = context.getSharedPreferences("account",
                Context.MODE_PRIVATE);
        String encryptedData = prefs.getString(
                "LOGIN_PASSWORD", null);
        if (encryptedData != null) {
            try {
                decryptedData = AESCryptoUtils.decrypt(
                        "AES_SEED_PLACEHOLDER", encryptedData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // null marks that nothing was saved at all, which is distinct from the empty result of
            // a failed decryption.
            decryptedData = null;
        }
        return decryptedData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugTool.info("ConfirmPasswordActivity", "onCreate()");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_confirm_password);

        // Read only once, so a password saved while this screen is open is not picked up.
        password = loadSavedPassword(this);
        passwordEdit = ((EditText) findViewById(2131427412));
        confirmButton = (Button) findViewById(2131427413);
        confirmButton.setOnClickListener(new ConfirmClickListener2(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        android.util.Log.i("ConfirmPasswordActivity", "[onKeyDown]keyCode:" + keyCode + ";event:"
                + event);
        boolean isOver = false;
        // Repeated key-down events are consumed without action, so holding Enter does not press
        // the focused view again.
        if (event.getRepeatCount() > 0) {
            isOver = true;
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_A:
                case KeyEvent.KEYCODE_BUTTON_A: {
                    // A synthetic ACTION_DOWN at (0,0) goes to the focused view; onKeyUp sends the
                    // matching ACTION_UP, so together the two keys act like a tap on that view.
                    MotionEvent motionEvent = MotionEvent.obtain(0L, 0L,
                            MotionEvent.ACTION_DOWN, 0.0f, 0.0f, 0);
                    View view = getCurrentFocus();
                    android.util.Log.i("ConfirmPasswordActivity", "view:" + view);
                    if (view != null) {
                        view.onTouchEvent(motionEvent);
                    }
                    isOver = true;
                }
                    break;
                case KeyEvent.KEYCODE_BUTTON_B:
                case KeyEvent.KEYCODE_B: {
                    // B finishes on key-down without calling setResult, so the caller receives the
                    // default canceled result.
                    this.finish();
                    isOver = true;
                    break;
                }
                default:
                    isOver = super.onKeyDown(keyCode, event);
                    break;
            }
        }
        return isOver;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        android.util.Log.i("ConfirmPasswordActivity", "[onKeyUp]keyCode:" + keyCode + ";event:" + event);
        // Unlike onKeyDown, this starts as true, so every branch except the default consumes the
        // key.
        boolean isOver = true;
        if (event.getRepeatCount() > 0) {
            isOver = true;
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_A:
                case KeyEvent.KEYCODE_BUTTON_A: {
                    MotionEvent motionEvent = MotionEvent.obtain(0L, 0L,
                            MotionEvent.ACTION_UP, 0.0f, 0.0f, 0);
                    View view = getCurrentFocus();
                    android.util.Log.i("ConfirmPasswordActivity", "view:" + view);
                    if (view != null) {
                        view.onTouchEvent(motionEvent);
                        // Radio buttons are also checked and clicked directly, so the key press
                        // selects them.
                        if (view instanceof RadioButton) {
                            ((RadioButton) view).setChecked(true);
                            view.performClick();
                        }
                    }
                }
                    break;
                case KeyEvent.KEYCODE_B:
                case KeyEvent.KEYCODE_BUTTON_B:
                    // B's key-up is consumed with no action, because the screen already finished
                    // on key-down.
                    break;
                default:
                    isOver = super.onKeyUp(keyCode, event);
                    break;
            }
        }
        return isOver;
    }


    /** 确定按钮: 输入与保存的登录密码相同时返回成功, 否则提示密码错误 */
    private static class ConfirmClickListener2 implements View.OnClickListener {
        private final WaitActivity activity;

        ConfirmClickListener2(WaitActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            String input = activity.passwordEdit.getText().toString();
            // A null or empty saved password rejects every input, an empty input included.
            if (activity.password != null && !activity.password.isEmpty()
                    && activity.password.equals(input)) {
                activity.setResult(RESULT_OK);
                activity.finish();
                return;
            }
            // A single Toast is created on first failure and reused, so repeated wrong tries show
            // the same toast again instead of creating new ones.
            if (activity.toast == null) {
                activity.toast = Toast.makeText(activity, R.string.password_wrong, Toast.LENGTH_SHORT);
            }
            activity.toast.show();
        }
    }
}
