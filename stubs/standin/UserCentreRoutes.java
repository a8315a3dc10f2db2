/*
 * Stand-in server routes for the user centre (sign-in; accounts made by register live in memory).
 * The login SDK (com.seltalix.login) first fetches a public key with a time stamp; both sides make
 * the request key from them (KeyCipher). Every later request posts form fields data (JSON) and
 * sign; the answer is "data={json}&sign=..." signed with the same key (crypto.MarketCrypto over the
 * MD5 of data and key, as the client's CipherHelper/CipherUtils do). An SMS code is not sent
 * anywhere: a test reads it with smsCode(phone). The WeChat callback page (the redirect after a QR
 * scan, with the WeChat code) hands the account it logs in to the login screen's script interface.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltalix.common.crypto.KeyCipher;
import com.seltalix.common.crypto.Md5;

import crypto.MarketCrypto;

import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class UserCentreRoutes {

	/** The path the SDK's user-centre server array gives (its host is replaced). */
	static final String PATH = "/usercenter/user/";

	private static final class Account {
		final int userId;
		volatile String phone;
		volatile String password;
		volatile String token;
		volatile String icon = "";

		Account(int userId, String phone, String password) {
			this.userId = userId;
			this.phone = phone;
			this.password = password;
		}
	}

	private static final Set<String> KEYS = ConcurrentHashMap.newKeySet();
	private static final Map<String, String> CODES = new ConcurrentHashMap<>();
	private static final Map<String, Account> BY_PHONE = new ConcurrentHashMap<>();
	private static final Map<Integer, Account> BY_ID = new ConcurrentHashMap<>();
	private static final AtomicInteger USER_IDS = new AtomicInteger(10000);
	private static final Random RANDOM = new Random();

	private UserCentreRoutes() {
	}

	static void register(StandInServer server) {
		server.route(PATH, UserCentreRoutes::answer);
		server.route("/myuser/callback.do", UserCentreRoutes::wechatCallback);
	}

	/** The last SMS code the stand-in made for a phone number (null if none). */
	public static String smsCode(String phone) {
		return CODES.get(phone);
	}

	private static StandInServer.Response answer(StandInServer.Request request) throws Exception {
		String name = request.path.substring(PATH.length());
		if (name.equals("pubkey")) {
			String time = JsonParser.parseString(request.bodyText()).getAsJsonObject().get("time").getAsString();
			String publicKey = UUID.randomUUID().toString().replace("-", "");
			KEYS.add(KeyCipher.encrypt(publicKey, time));
			JsonObject out = new JsonObject();
			out.addProperty("code", 0);
			out.addProperty("publicKey", publicKey);
			return StandInServer.Response.json(out.toString());
		}
		String data = request.param("data");
		String key = keyOf(data, request.param("sign"));
		if (key == null) {
			return signed(result(1, "bad signature"), "");
		}
		JsonObject in = JsonParser.parseString(data).getAsJsonObject();
		JsonObject out;
		switch (name) {
		case "messcode":
			out = messCode(text(in, "phone"));
			break;
		case "regist":
			out = regist(text(in, "phone"), text(in, "messCode"), text(in, "password"));
			break;
		case "login":
			out = login(in);
			break;
		case "codelogin":
			out = codeLogin(text(in, "phone"), text(in, "messCode"));
			break;
		case "modify":
			out = modify(in);
			break;
		case "icon":
			out = icon(in.get("userId").getAsInt());
			break;
		default:
			return null;
		}
		return signed(out, key);
	}

	/** The page WeChat redirects to: one account per WeChat code, handed to the page's cpjs interface. */
	private static StandInServer.Response wechatCallback(StandInServer.Request request) {
		String code = request.param("code");
		JsonObject out;
		if (code == null || code.isEmpty()) {
			out = result(1, "no WeChat code");
		} else {
			String name = "wx_" + code;
			Account account = BY_PHONE.computeIfAbsent(name, n -> {
				Account created = new Account(USER_IDS.incrementAndGet(), n, "");
				BY_ID.put(created.userId, created);
				return created;
			});
			out = loggedIn(account, "logged in");
			out.addProperty("nickName", name);
		}
		String reply = ("data=" + out + "&wurl=" + PATH).replace("\\", "\\\\").replace("'", "\\'");
		String html = "<html><body><script>window.cpjs.sendToAndroid('" + reply + "');</script></body></html>";
		return new StandInServer.Response(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	/** The request key that signed the data, or null. */
	private static String keyOf(String data, String sign) {
		if (data == null || sign == null) {
			return null;
		}
		for (String key : KEYS) {
			if (sign.equalsIgnoreCase(MarketCrypto.encrypt(Md5.hash(data), Md5.hash(key)))) {
				return key;
			}
		}
		return null;
	}

	private static StandInServer.Response signed(JsonObject out, String key) {
		String json = out.toString();
		String sign = key.isEmpty() ? "" : MarketCrypto.encrypt(Md5.hash(json), Md5.hash(key));
		return new StandInServer.Response(200, "text/plain; charset=utf-8",
				("data=" + json + "&sign=" + sign).getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	private static JsonObject result(int code, String desc) {
		JsonObject out = new JsonObject();
		out.addProperty("code", code);
		out.addProperty("desc", desc);
		return out;
	}

	private static String text(JsonObject in, String name) {
		return in.has(name) && !in.get(name).isJsonNull() ? in.get(name).getAsString() : "";
	}

	private static JsonObject messCode(String phone) {
		if (phone.isEmpty()) {
			return result(1, "no phone number");
		}
		CODES.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
		return result(0, "code sent");
	}

	/** A code is good once. */
	private static boolean takeCode(String phone, String code) {
		return !code.isEmpty() && CODES.remove(phone, code);
	}

	private static JsonObject regist(String phone, String code, String password) {
		if (BY_PHONE.containsKey(phone)) {
			return result(1, "phone already registered");
		}
		if (!takeCode(phone, code)) {
			return result(1, "wrong code");
		}
		Account account = new Account(USER_IDS.incrementAndGet(), phone, password);
		BY_PHONE.put(phone, account);
		BY_ID.put(account.userId, account);
		return loggedIn(account, "registered");
	}

	private static JsonObject login(JsonObject in) {
		Account account;
		if (in.has("flag") && in.get("flag").getAsInt() == 1) {
			account = in.has("userId") ? BY_ID.get(in.get("userId").getAsInt()) : null;
			if (account == null || account.token == null || !account.token.equals(text(in, "token"))) {
				return result(1, "login expired");
			}
		} else {
			account = BY_PHONE.get(text(in, "phone"));
			if (account == null || !account.password.equals(text(in, "password"))) {
				return result(1, "wrong account or password");
			}
		}
		return loggedIn(account, "logged in");
	}

	private static JsonObject codeLogin(String phone, String code) {
		Account account = BY_PHONE.get(phone);
		if (account == null) {
			return result(1, "phone not registered");
		}
		if (!takeCode(phone, code)) {
			return result(1, "wrong code");
		}
		return loggedIn(account, "logged in");
	}

	private static JsonObject modify(JsonObject in) {
		Account account = in.has("userId") ? BY_ID.get(in.get("userId").getAsInt()) : null;
		if (account == null) {
			return result(1, "no such user");
		}
		if (in.get("flag").getAsInt() == 1) {
			String phone = text(in, "newPhone");
			if (!takeCode(phone, text(in, "messCode"))) {
				return result(1, "wrong code");
			}
			BY_PHONE.remove(account.phone);
			account.phone = phone;
			BY_PHONE.put(phone, account);
		} else {
			if (!account.password.equals(text(in, "oldPassword"))) {
				return result(1, "wrong password");
			}
			account.password = text(in, "newPassword");
		}
		account.token = UUID.randomUUID().toString();
		JsonObject out = result(0, "changed");
		out.addProperty("token", account.token);
		return out;
	}

	private static JsonObject icon(int userId) {
		Account account = BY_ID.get(userId);
		if (account == null) {
			return result(1, "no such user");
		}
		account.icon = "icon/" + userId + ".png";
		JsonObject out = result(0, "uploaded");
		out.addProperty("address", account.icon);
		return out;
	}

	private static JsonObject loggedIn(Account account, String desc) {
		account.token = UUID.randomUUID().toString();
		JsonObject out = result(0, desc);
		out.addProperty("userId", account.userId);
		out.addProperty("token", account.token);
		out.addProperty("icon", account.icon);
		out.addProperty("coupon", 0);
		out.addProperty("balance", PayRoutes.balance(account.userId));
		out.addProperty("integral", AccountRoutes.points(account.userId));
		return out;
	}
}
