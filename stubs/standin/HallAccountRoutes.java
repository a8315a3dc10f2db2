/*
 * Stand-in server routes for the tcltvmarket hall server's account, update and gamepad-shop calls:
 * register, update the profile and find the password (user server, /myuser/), the gamepad list,
 * buy addresses and orders (/hallinterface/), and the version service that VersionManager asks over
 * hessian (CommonInterface), with the update packages it points at. Gamepads, buy addresses, orders
 * and versions come from hall-account-data.json beside this file; accounts made by register live in
 * memory, beside the accounts of hall-data.json. Requests are JSON bodies (HttpReqParams); answers
 * are {"code":0,"data":...}.
 */
package standin;

import com.caucho.hessian.server.HessianSkeleton;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordabex.utils.version.hessian.CommonInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HallAccountRoutes {

	/** Size of a served update package. */
	public static final int PACKAGE_SIZE = 48 * 1024;

	/** Accounts by login name: those of hall-data.json, then the registered ones. */
	private static final Map<String, JsonObject> accounts = new LinkedHashMap<>();
	private static JsonObject data;

	private HallAccountRoutes() {
	}

	static void register(StandInServer server) {
		server.route("/myuser/regist.do", HallAccountRoutes::regist);
		server.route("/myuser/update.do", HallAccountRoutes::update);
		server.route("/myuser/findpass.do", HallAccountRoutes::findPass);
		server.route("/hallinterface/handlelist.do", HallAccountRoutes::handles);
		server.route("/hallinterface/handleBuyAddress.do", HallAccountRoutes::buyAddresses);
		server.route("/hallinterface/handleorderinfo.do", HallAccountRoutes::orders);
		server.route("/versioninterface/remote/commonInterface", HallAccountRoutes::versionService);
		server.route("/hallapk/", HallAccountRoutes::updatePackage);
	}

	/** An account by login name, registered or from the data file (for a test's own check). */
	public static synchronized JsonObject account(String loginName) throws Exception {
		accounts();
		JsonObject account = accounts.get(loginName);
		return account == null ? null : account.deepCopy();
	}

	private static synchronized JsonObject data() throws Exception {
		if (data == null) {
			data = StandInServer.data("hall-account-data.json");
		}
		return data;
	}

	private static synchronized Map<String, JsonObject> accounts() throws Exception {
		if (accounts.isEmpty()) {
			JsonObject hall = StandInServer.data("hall-data.json");
			for (JsonElement e : hall.getAsJsonArray("accounts")) {
				JsonObject account = e.getAsJsonObject();
				accounts.put(account.get("loginName").getAsString(), account);
			}
		}
		return accounts;
	}

	private static JsonObject body(StandInServer.Request request) {
		String text = request.bodyText().trim();
		if (text.isEmpty()) {
			return new JsonObject();
		}
		JsonElement e = JsonParser.parseString(text);
		return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
	}

	private static String text(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private static StandInServer.Response ok(JsonElement payload) {
		JsonObject answer = new JsonObject();
		answer.addProperty("code", 0);
		answer.add("data", payload);
		return StandInServer.Response.json(answer.toString());
	}

	private static StandInServer.Response fail(int code, String msg) {
		JsonObject answer = new JsonObject();
		answer.addProperty("code", code);
		answer.addProperty("msg", msg);
		return StandInServer.Response.json(answer.toString());
	}

	/** The account without its password, as the user calls answer it. */
	private static JsonObject publicView(JsonObject account) {
		JsonObject user = account.deepCopy();
		user.remove("password");
		return user;
	}

	private static StandInServer.Response regist(StandInServer.Request request) throws Exception {
		JsonObject body = body(request);
		String name = text(body, "userName");
		String password = text(body, "password");
		if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
			return fail(101, "user name and password are required");
		}
		synchronized (HallAccountRoutes.class) {
			Map<String, JsonObject> all = accounts();
			if (all.containsKey(name)) {
				return fail(202, "user name already taken");
			}
			int userId = 1001;
			for (JsonObject a : all.values()) {
				userId = Math.max(userId, a.get("userId").getAsInt() + 1);
			}
			JsonObject account = new JsonObject();
			account.addProperty("userId", userId);
			account.addProperty("loginName", name);
			account.addProperty("password", password);
			for (String field : new String[] { "nickName", "email", "phone" }) {
				if (text(body, field) != null) {
					account.addProperty(field, text(body, field));
				}
			}
			all.put(name, account);
			return ok(publicView(account));
		}
	}

	/** Updates the given fields of the account with the user id; a field left empty stays. */
	private static StandInServer.Response update(StandInServer.Request request) throws Exception {
		JsonObject body = body(request);
		String userId = text(body, "userId");
		synchronized (HallAccountRoutes.class) {
			for (JsonObject account : accounts().values()) {
				if (account.get("userId").getAsString().equals(userId)) {
					for (String field : new String[] { "nickName", "email", "address", "password", "qq" }) {
						String value = text(body, field);
						if (value != null && !value.isEmpty()) {
							account.addProperty(field, value);
						}
					}
					return ok(publicView(account));
				}
			}
		}
		return fail(203, "no such user");
	}

	/** Finds the password: the user name and the account's e-mail must match. */
	private static StandInServer.Response findPass(StandInServer.Request request) throws Exception {
		JsonObject body = body(request);
		JsonObject account = account(String.valueOf(text(body, "userName")));
		if (account == null) {
			return fail(203, "no such user");
		}
		String email = text(body, "email");
		if (email == null || !email.equalsIgnoreCase(text(account, "email"))) {
			return fail(204, "the e-mail does not match the account");
		}
		return ok(new JsonObject());
	}

	private static StandInServer.Response handles(StandInServer.Request request) throws Exception {
		String base = StandInServer.get().baseUrl();
		JsonArray handles = new JsonArray();
		for (JsonElement e : data().getAsJsonArray("handles")) {
			JsonObject handle = e.getAsJsonObject().deepCopy();
			handle.addProperty("videoFileUrl", base + text(handle, "videoFileUrl"));
			for (JsonElement img : handle.getAsJsonArray("imgs")) {
				JsonObject photo = img.getAsJsonObject();
				photo.addProperty("photoUrl", base + text(photo, "photoUrl"));
			}
			handles.add(handle);
		}
		return ok(handles);
	}

	/** Buy addresses of the requested type (all when none or 0). */
	private static StandInServer.Response buyAddresses(StandInServer.Request request) throws Exception {
		String type = text(body(request), "type");
		if ("0".equals(type)) {
			type = null;
		}
		JsonArray addresses = new JsonArray();
		for (JsonElement e : data().getAsJsonArray("buyAddresses")) {
			if (type == null || type.equals(text(e.getAsJsonObject(), "type"))) {
				addresses.add(e.deepCopy());
			}
		}
		return ok(addresses);
	}

	/** Orders of the requesting user. */
	private static StandInServer.Response orders(StandInServer.Request request) throws Exception {
		String userId = text(body(request), "userId");
		JsonArray orders = new JsonArray();
		for (JsonElement e : data().getAsJsonArray("orders")) {
			if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
				orders.add(e.deepCopy());
			}
		}
		return ok(orders);
	}

	private static JsonObject version(String softwareId) throws Exception {
		for (JsonElement e : data().getAsJsonArray("versions")) {
			if (e.getAsJsonObject().get("softwareId").getAsString().equals(softwareId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The hessian version service; the software asking is named in the query string. */
	private static StandInServer.Response versionService(StandInServer.Request request) throws Exception {
		final String softwareId = request.param("softwareId");
		final String base = StandInServer.get().baseUrl();
		CommonInterface service = new CommonInterface() {
			public String getNewVersionInfo(int versionCode) {
				try {
					JsonObject latest = version(softwareId);
					if (latest == null) {
						return failText(301, "unknown software");
					}
					JsonObject info = new JsonObject();
					info.addProperty("versionCode", latest.get("versionCode").getAsInt());
					info.addProperty("versionName", text(latest, "versionName"));
					info.addProperty("remark", text(latest, "remark"));
					info.addProperty("url", base + "/hallapk/" + softwareId + ".apk");
					JsonObject answer = new JsonObject();
					answer.addProperty("code", 0);
					answer.add("data", info);
					return answer.toString();
				} catch (Exception e) {
					return failText(500, String.valueOf(e));
				}
			}

			public String confirmSuccess(int id, int versionCode, String confirmCode) {
				return failText(0, "ok");
			}

			public String synchronizeInfo(int versionCode) {
				return getNewVersionInfo(versionCode);
			}

			public String validateIMEI(String imei) {
				return imei == null || imei.isEmpty() ? failText(101, "no IMEI") : failText(0, "ok");
			}
		};
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new HessianSkeleton(service, CommonInterface.class).invoke(new ByteArrayInputStream(request.body), out);
		return new StandInServer.Response(200, "application/x-hessian", out.toByteArray());
	}

	private static String failText(int code, String msg) {
		JsonObject answer = new JsonObject();
		answer.addProperty("code", code);
		answer.addProperty("msg", msg);
		return answer.toString();
	}

	/** An update package: PACKAGE_SIZE bytes made from the package name. */
	private static StandInServer.Response updatePackage(StandInServer.Request request) {
		String name = request.path.substring("/hallapk/".length());
		byte[] seed = name.getBytes(StandardCharsets.UTF_8);
		byte[] content = new byte[PACKAGE_SIZE];
		for (int i = 0; i < content.length; i++) {
			content[i] = seed[i % seed.length];
		}
		return new StandInServer.Response(200, "application/vnd.android.package-archive", content);
	}
}
