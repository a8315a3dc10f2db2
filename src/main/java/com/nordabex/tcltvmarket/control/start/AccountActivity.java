/*
 * Login screen that sends the account name, password and device id to the login service in a
 * background task. On success it saves the returned profile and the encrypted password in the
 * "account" preferences, then opens a guide app. When started as the boot screen (extra
 * is_boot_activity, default true) with a login already recorded, it skips the form and goes
 * straight to the guide. The guest button also goes to the guide, and the register button opens
 * registration and passes the boot flag on. Back or B leaves the screen, handing off to another
 * app first in boot mode.
 */
package com.nordabex.tcltvmarket.control.start;

import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.exception.ServerLogicalException;
import com.nordabex.tcltvmarket.control.setting.AccountRegisterNewActivity;
import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.app.BaseApplication;
import android.content.Intent;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.model.entity.LoginUserInfo;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.utils.AESCryptoUtils;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.JumpUtils;
import com.nordabex.tcltvmarket.utils.NetUtil;

public class AccountActivity extends BaseActivity {
    /**
     * userName and password are filled by the login button just before the task starts;
     * doTaskInBackground sends them, and saveLoginInfo encrypts the password.
     */
    String userName;

    String password;

    EditText accountEdit;

    EditText passwordEdit;

    private Button thirdButton;
    private Button guestButton;
    private Button loginButton;

    ProgressBar progressBar;

    String nickName;

    int toastDuration = 3000;
    /**
     * Read from the intent in onCreate; decides both the auto-skip on launch and the hand-off on
     * Back.
     */
    boolean isBootActivity = true;

    /**
     * onCreate makes one editor, and saveLoginInfo reuses it and commits it.
     */
    private SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private boolean isAlreadyLogin = false;

    /**
     * Holds the most recently created instance; assigned in onCreate.
     */
    public static Activity ActivityLogin;

    AsynTaskListener<LoginUserInfo> loginListener = new LoginTaskListener(this);

    /**
     * Stores the logged-in user's data in the shared preferences.
     */
    static void saveLoginInfo(AccountActivity activity, LoginUserInfo info) {
        try {
            // The two flags are always set, but any other field is written only when it is
            // non-null and non-empty, so a field missing from the response keeps its value from an
            // earlier login.
            activity.prefsEditor.putBoolean("LOGIN_IS_REGISTER", true);
            if (info.getNickName() != null && !"".equals(info.getNickName())) {
                activity.prefsEditor.putString("nickName", info.getNickName());
            }
            if (activity.password != null && !"".equals(activity.password)) {
                // Encrypted with the same seed argument that WaitActivity passes to decrypt, which
                // lets that screen read the password back.
                activity.prefsEditor.putString("LOGIN_PASSWORD",
                        AESCryptoUtils.encrypt("AES_SEED_PLACEHOLDER", activity.password));
            }
            if (info.getUserId() != null && !"".equals(info.getUserId())) {
                activity.prefsEditor.putInt("LOGIN_USER_ID", info.getUserId());
                // Also copied into BaseApplication.userId for the running process.
                BaseApplication.userId = info.getUserId();
            }
            if (info.getLoginName() != null && !"".equals(info.getLoginName())) {
                activity.prefsEditor.putString("LOGIN_USER_NAME", info.getLoginName());
            }
            activity.prefsEditor.putBoolean("LOGIN_USER_ALREADY_LOGIN", true);
            if (info.getEmail() != null && !"".equals(info.getEmail())) {
                activity.prefsEditor.putString("LOGIN_EMAIL", info.getEmail());
            }
            if (info.getPhone() != null && !"".equals(info.getPhone())) {
                activity.prefsEditor.putString("LOGIN_PHONE", info.getPhone());
            }
            if (info.getChineseName() != null && !"".equals(info.getChineseName())) {
                activity.prefsEditor.putString("LOGIN_CHINESE_NAME", info.getChineseName());
            }
            if (info.getSex() != null && !"".equals(info.getSex())) {
                activity.prefsEditor.putInt("LOGIN_SEX", info.getSex());
            }
            if (info.getBirthday() != null && !"".equals(info.getBirthday())) {
                activity.prefsEditor.putString("LOGIN_BIRTHDAY", info.getBirthday());
            }
            if (info.getAddress() != null && !"".equals(info.getAddress())) {
                activity.prefsEditor.putString("LOGIN_ADRESS", info.getAddress());
            }
            if (info.getQq() != null && !"".equals(info.getQq())) {
                activity.prefsEditor.putString("LOGIN_QQ", info.getQq());
            }
            if (info.getWechat() != null && !"".equals(info.getWechat())) {
                activity.prefsEditor.putString("LOGIN_WECHAT", info.getWechat());
            }
            if (info.getAge() != null && !"".equals(info.getAge())) {
                activity.prefsEditor.putInt("LOGIN_AGE", info.getAge());
            }
            // commit writes synchronously; if any step before it throws, for example encrypt, the
            // commit is skipped and the exception is only printed.
            activity.prefsEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the guide app through JumpUtils by package, action and class, then finishes this
     * activity whether or not the launch succeeded; the return value only reports the launch.
     */
    final boolean jumpToGuider() {
        boolean jump = JumpUtils.jump("com.nordabex.vedioguider", this, "com.nordabex.vedioguider.action.GuiderActivity",
                "com.nordabex.vedioguider.GuiderActivity");
        finish();
        return jump;
    }

    public void loadLoginTask() {
        // Without a network, only a toast is shown and no task starts.
        if (NetUtil.isNetworkAvailable(this, true)) {
            progressBar.setVisibility(View.VISIBLE);
            // Cancelling task 4019 before starting it again means a second tap replaces a login
            // still in flight instead of running two at once.
            taskManager.cancelTask(4019);
            taskManager.startTask(loginListener, 4019);
        } else {
            Toast.makeText(this, getResources().getString(R.string.network_anomaly),
                    toastDuration).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityLogin = this;
        // A missing extra counts as boot mode.
        isBootActivity = getIntent().getBooleanExtra("is_boot_activity", true);
        prefs = getSharedPreferences("account",
                Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        isAlreadyLogin = prefs.getBoolean("LOGIN_USER_ALREADY_LOGIN", false);
        DebugTool.debug("AccountActivity", "isAlreadyLogin = " + isAlreadyLogin
                + "isBootActivity=" + isBootActivity);
        // This branch never sets a layout, so the view fields stay null; jumpToGuider already
        // calls finish, and the extra finish repeats it.
        if (isBootActivity && isAlreadyLogin) {
            jumpToGuider();
            finish();
        } else {
            this.setContentView(R.layout.activity_confirm_password);
            accountEdit = (EditText) findViewById(R.id.account);
            passwordEdit = (EditText) findViewById(R.id.password);
            // Moving down from the password field leads to the login button.
            passwordEdit.setNextFocusDownId(R.id.confirmbtn);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            loginButton = (Button) findViewById(R.id.confirmbtn);
            loginButton.setOnClickListener(new KeyInjectTask(this));

            guestButton = (Button) findViewById(R.id.guestbtn);
            guestButton.setOnClickListener(new GuiderClickListener(this));
            thirdButton = (Button) findViewById(R.id.thirdbtn);
            thirdButton.setOnClickListener(new RegisterClickListener(this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and B key-downs are consumed without action; leaving is handled on key-up.
        boolean isOver = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_BUTTON_B:
            case KeyEvent.KEYCODE_B:
                break;

            default:
                isOver = super.onKeyDown(keyCode, event);
                break;
        }
        return isOver;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isOver = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_BUTTON_B:
            case KeyEvent.KEYCODE_B:
                isOver = true;
                DebugTool.debug("AccountActivity", "onKeyUp isBootActivity =" + isBootActivity);
                // In boot mode, another app is launched by package before this screen finishes;
                // otherwise finish just returns to the previous screen.
                if (isBootActivity) {
                    JumpUtils.jumpToAnotherApk("com.galdevik.tclsettings", this, "AccountActivity");
                }
                finish();
                break;

            default:
                isOver = super.onKeyUp(keyCode, event);
                break;
        }
        return isOver;
    }

    /** 登录请求: 成功保存账号并离开, 失败提示服务器的错误 */
    private static class LoginTaskListener implements AsynTaskListener<LoginUserInfo> {
        private final AccountActivity activity;

        LoginTaskListener(AccountActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean preExecute(BaseTask<LoginUserInfo> task, Integer taskType) {
            // Always lets the task run.
            return true;
        }

        @Override
        public TaskResult<LoginUserInfo> doTaskInBackground(Integer taskType) {
            // Runs off the main thread. It builds the request from the current userName and
            // password fields plus the device id, then asks HttpApi for a LoginUserInfo from the
            // three login URL constants.
            HttpReqParams params = new HttpReqParams();
            params.setUserName(activity.userName);
            params.setPassword(activity.password);
            params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
            return HttpApi.getObject(UrlConstant.HTTP_USER_LOGIN, UrlConstant.HTTP_USER_LOGIN2,
                    UrlConstant.HTTP_USER_LOGIN3, LoginUserInfo.class, params.toJsonParam());
        }

        @Override
        public void onResult(Integer taskType, TaskResult<LoginUserInfo> result) {
            // The progress bar is hidden for every outcome.
            activity.progressBar.setVisibility(View.INVISIBLE);
            // Success needs both code 0 and data. Code 0 with null data and no exception falls to
            // the last branch and is reported as a ServerLogicalException with code 0.
            if (result.getCode() == 0 && result.getData() != null) {
                saveLoginInfo(activity, result.getData());
                Toast.makeText(activity, activity.getResources().getString(R.string.login_success),
                        activity.toastDuration).show();
                activity.jumpToGuider();
            } else if (result.getException() != null) {
                BaseApplication.handleException(result.getException());
            } else {
                BaseApplication.handleException(new ServerLogicalException(result.getCode()));
            }
        }
    }

    /** 登录按钮: 账号和密码都填了才请求 */
    private static class KeyInjectTask implements View.OnClickListener {
        private final AccountActivity activity;

        KeyInjectTask(AccountActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The name is trimmed but the password is taken as typed, so spaces around a password
            // count.
            activity.userName = activity.accountEdit.getText().toString().trim();
            activity.password = activity.passwordEdit.getText().toString();
            // If either field is empty, a toast is shown and no request is made.
            if (activity.userName.length() == 0 || activity.password.length() == 0) {
                Toast.makeText(activity, activity.getResources().getString(R.string.login_input_empty),
                        activity.toastDuration).show();
                return;
            }
            activity.loadLoginTask();
        }
    }

    /** 游客按钮: 不登录直接进入引导 */
    private static class GuiderClickListener implements View.OnClickListener {
        private final AccountActivity activity;

        GuiderClickListener(AccountActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Guest path: no login data is saved.
            activity.jumpToGuider();
        }
    }

    /** 注册按钮: 打开注册界面 */
    private static class RegisterClickListener implements View.OnClickListener {
        private final AccountActivity activity;

        RegisterClickListener(AccountActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, AccountRegisterNewActivity.class);
            // The boot flag is forwarded, so the registration screen gets the same mode this
            // screen was started in.
            intent.putExtra("is_boot_activity", activity.isBootActivity);
            activity.startActivity(intent);
        }
    }
}
