/*
 * Validates login, registration and password-recovery input on the caller's side, then posts form
 * parameters to the user centre through one Volley queue shared by all instances. It maps the JSON
 * result codes onto callback methods. Each entry point runs its checks in a fixed order and
 * reports only the first failure. The network check comes last, so no request is made for bad
 * input. A successful login or registration writes the user id, name, encrypted password and email
 * to private preferences, which getUserInfo reads back. Each action's requests carry their own
 * tag, so each kind can be cancelled on its own.
 */
package com.galdevik.lib_atet_account_system;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galdevik.lib_atet_account_system.http.callbacks.FindPwdCallback;
import com.galdevik.lib_atet_account_system.http.callbacks.LoginCallback;
import com.galdevik.lib_atet_account_system.http.callbacks.RegisterCallback;
import com.galdevik.lib_atet_account_system.http.request.CustomRetryPolicy;
import com.galdevik.lib_atet_account_system.http.result.Result;
import com.galdevik.lib_atet_account_system.http.result.ResultLogin;
import com.galdevik.lib_atet_account_system.model.UserInfo;
import com.galdevik.lib_atet_account_system.params.Constant;
import com.galdevik.lib_atet_account_system.utils.AESCryptoUtils;
import com.google.gson.Gson;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * The user of this device with the user centre: sign in, register, find password; the signed-in
 * user is kept on the device (password encrypted).
 */
public class ATETUser {

	private static final String PREFS = "atet_user";
	private static final String TAG_LOGIN = "login";
	private static final String TAG_REGISTER = "register";
	private static final String TAG_FIND_PWD = "findPwd";

	/**
	 * Static, so every instance shares one queue; queue creates it lazily and it is never
	 * released.
	 */
	private static RequestQueue queue;

	private Context context;

	public ATETUser(Context context) {
		// Holding the application context lets the static queue and the preferences outlive any
		// screen.
		this.context = context.getApplicationContext();
	}

	/** The signed-in user; user id 0 when nobody is signed in. */
	public UserInfo getUserInfo() {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		UserInfo info = new UserInfo();
		// With no saved user, the id is 0 and the strings are null.
		info.setUserId(sp.getInt("userId", 0));
		info.setUserName(sp.getString("userName", null));
		// This is the stored Base64 cipher text, or null when encryption failed at save time, not
		// the typed password.
		info.setPwd(sp.getString("pwd", null));
		info.setEmail(sp.getString("email", null));
		return info;
	}

	/** Only the application context is held: nothing of a screen stays behind. */
	public void releaseResource() {
	}

	public void login(final String userName, final String pwd, final LoginCallback callback) {
		// Empty means null or zero length; a name made of spaces passes here and is then rejected
		// by isUserName.
		if (TextUtils.isEmpty(userName)) {
			callback.someInputIsEmpte(Constant.EMPTY_INPUT_TYPE.EMPTY_USERNAME);
		} else if (TextUtils.isEmpty(pwd)) {
			callback.someInputIsEmpte(Constant.EMPTY_INPUT_TYPE.EMPTY_PWD);
		} else if (!isUserName(userName)) {
			callback.invailedLoginNameParam();
		} else if (!isPwd(pwd)) {
			callback.invailedPwdParam();
		} else if (!isNetAvailable()) {
			callback.netIsNotAvailable();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userName", userName);
			params.put("pwd", pwd);
			// Runs on the main thread, where Volley delivers responses.
			post(Constant.URL_LOGIN, TAG_LOGIN, params, new Answer() {
				@Override
				public void onResult(String json) {
					ResultLogin result = new Gson().fromJson(json, ResultLogin.class);
					// A null parse result is handled the same way as a transport failure.
					if (result == null) {
						callback.loginError();
					} else if (result.getCode() == Constant.CODE_SUCCESS) {
						// No email is known at login, so a previously saved email is overwritten
						// with null.
						saveUser(result.getUserId(), userName, pwd, null);
						callback.loginSuccessed();
					} else if (result.getCode() == Constant.CODE_USER_NOT_EXIST) {
						callback.userIsNotExist();
					} else if (result.getCode() == Constant.CODE_PWD_WRONG) {
						callback.InvailedUserPwd();
					} else {
						callback.loginFailed(result.getCode());
					}
				}

				@Override
				public void onError() {
					callback.loginError();
				}
			});
		}
	}

	public void register(final String userName, String email, final String pwd, String rePwd,
			final RegisterCallback callback) {
		if (TextUtils.isEmpty(userName)) {
			callback.someInputIsEmpte(Constant.EMPTY_INPUT_TYPE.EMPTY_USERNAME);
		} else if (TextUtils.isEmpty(email)) {
			callback.someInputIsEmpte(Constant.EMPTY_INPUT_TYPE.EMPTY_EMAIL);
		} else if (TextUtils.isEmpty(pwd)) {
			callback.someInputIsEmpte(Constant.EMPTY_INPUT_TYPE.EMPTY_PWD);
		} else if (TextUtils.isEmpty(rePwd)) {
			callback.someInputIsEmpte(Constant.EMPTY_INPUT_TYPE.EMPTY_REPWD);
		} else if (!isUserName(userName)) {
			callback.userInputInvailed();
		} else if (!isEmail(email)) {
			callback.emailInputInvailed();
		} else if (!isPwd(pwd)) {
			callback.pwdInputInvailed();
		} else if (!pwd.equals(rePwd)) {
			callback.twoPwdIsNotSame();
		} else if (!isNetAvailable()) {
			callback.netIsNotAvailable();
		} else {
			final String mail = email;
			Map<String, String> params = new HashMap<String, String>();
			params.put("userName", userName);
			params.put("email", email);
			params.put("pwd", pwd);
			post(Constant.URL_REGISTER, TAG_REGISTER, params, new Answer() {
				@Override
				public void onResult(String json) {
					Result result = new Gson().fromJson(json, Result.class);
					if (result == null) {
						callback.regError();
					} else if (result.getCode() == Constant.CODE_SUCCESS) {
						saveUser(result.getUserId(), userName, pwd, mail);
						callback.regSuccessed();
					} else if (result.getCode() == Constant.CODE_USER_EXIST) {
						callback.userIsExist();
					} else {
						callback.regFailed(result.getCode());
					}
				}

				@Override
				public void onError() {
					callback.regError();
				}
			});
		}
	}

	public void findPwd(String userName, String email, final FindPwdCallback callback) {
		if (TextUtils.isEmpty(userName)) {
			callback.someInputIsEmpte(Constant.EMPTY_INPUT_TYPE.EMPTY_USERNAME);
		} else if (TextUtils.isEmpty(email)) {
			callback.someInputIsEmpte(Constant.EMPTY_INPUT_TYPE.EMPTY_EMAIL);
		} else if (!isUserName(userName)) {
			callback.userInputInvailed();
		} else if (!isEmail(email)) {
			callback.emailInputInvailed();
		} else if (!isNetAvailable()) {
			callback.netIsNotAvailable();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userName", userName);
			params.put("email", email);
			post(Constant.URL_FIND_PWD, TAG_FIND_PWD, params, new Answer() {
				@Override
				public void onResult(String json) {
					Result result = new Gson().fromJson(json, Result.class);
					if (result == null) {
						callback.findError();
					} else if (result.getCode() == Constant.CODE_SUCCESS) {
						callback.findSuccessed();
					} else if (result.getCode() == Constant.CODE_USER_NOT_EXIST) {
						callback.userIsNotExist();
					} else if (result.getCode() == Constant.CODE_EMAIL_NOT_MATCH) {
						callback.emailIsNotMatch();
					} else {
						callback.findFailed(result.getCode());
					}
				}

				@Override
				public void onError() {
					callback.findError();
				}
			});
		}
	}

	public void cancleLogin() {
		// Volley delivers no response for a cancelled request, so no callback of that action runs
		// afterwards.
		queue(context).cancelAll(TAG_LOGIN);
	}

	public void cancleRegister() {
		queue(context).cancelAll(TAG_REGISTER);
	}

	public void cancleFindPwd() {
		queue(context).cancelAll(TAG_FIND_PWD);
	}

	private void saveUser(int userId, String userName, String pwd, String email) {
		String stored;
		try {
			// A failure to encrypt stores null rather than the clear password.
			stored = AESCryptoUtils.encrypt(Constant.AES_KEY, pwd);
		} catch (Exception e) {
			stored = null;
		}
		// commit writes synchronously, so getUserInfo called right after the callback sees the new
		// user.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("userId", userId)
				.putString("userName", userName).putString("pwd", stored).putString("email", email).commit();
	}

	private static boolean isUserName(String userName) {
		// Letters, digits and underscore, 4 to 16 long: "ab_1" passes, while "abc" and "a.bcd"
		// fail.
		return userName.matches("[A-Za-z0-9_]{4,16}");
	}

	private static boolean isPwd(String pwd) {
		// Counts chars of any kind, 6 to 16: "12345" fails and "123456" passes.
		return pwd.length() >= 6 && pwd.length() <= 16;
	}

	private static boolean isEmail(String email) {
		return email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	private boolean isNetAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No connectivity service, or no active network, counts as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Bridges Volley's two listeners to each action's own result handling.
	 */
	private interface Answer {
		void onResult(String json);

		void onError();
	}

	private static synchronized RequestQueue queue(Context context) {
		if (queue == null) {
			// Built from the application context, so the static queue holds no screen.
			queue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return queue;
	}

	/** The user centre address, with the server setting in place of scheme, host and port. */
	private static String url(String url) {
		String server = System.getProperty(Constant.SERVER_PROPERTY);
		if (TextUtils.isEmpty(server)) {
			return url;
		}
		// Only the path is kept, so any query in the address is dropped.
		return server.replaceAll("/+$", "") + URI.create(url).getRawPath();
	}

	private void post(String url, String tag, final Map<String, String> params, final Answer answer) {
		StringRequest request = new StringRequest(Request.Method.POST, url(url), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					answer.onResult(response);
				} catch (com.google.gson.JsonParseException e) {
					answer.onError();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				answer.onError();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				// Volley encodes these as the form body of the POST.
				return params;
			}
		};
		// Account answers are never taken from Volley's cache.
		request.setShouldCache(false);
		request.setRetryPolicy(new CustomRetryPolicy());
		// The tag lets cancleLogin and its sibling methods cancel requests by action.
		request.setTag(tag);
		queue(context).add(request);
	}
}
