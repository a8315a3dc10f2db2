/*
 * Stand-in server routes for the pay servers of the com.galdevik.api pay SDK (billing: answers unpaid; only a test's own call marks an order paid).
 * Also the user centre of its account system (com.galdevik.lib_atet_account_system): accounts made by register live in memory.
 * Games and bank cards it knows come from stubs/standin/api-pay-data.json; signed calls are checked with the game's app key
 * (crypto.MarketCrypto, the same signing the SDK uses) and answered signed. SMS check codes are made here and read by tests.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import crypto.MarketCrypto;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ApiPayRoutes {

	private static final String DATA_FILE = "api-pay-data.json";

	private static final AtomicInteger SEQ = new AtomicInteger(1000);
	/** Game order numbers (paid when charged) and pay server order numbers a test marked paid. */
	private static final Set<String> PAID_CP_ORDERS = new HashSet<>();
	/** Pay server order number to the game's order number, for orders charged. */
	private static final Map<String, String> CHARGED = new HashMap<>();
	/** Phone number to the last SMS check code sent to it. */
	private static final Map<String, String> CHECK_CODES = new HashMap<>();
	/** Phone number to the token of its bank card check code. */
	private static final Map<String, String> TOKENS = new HashMap<>();
	/** Short card number to the user it is bound to. */
	private static final Map<String, Integer> BOUND_CARDS = new HashMap<>();
	/** User name to {userId, password, email}. */
	private static final Map<String, String[]> ACCOUNTS = new HashMap<>();

	private static JsonObject data;

	private ApiPayRoutes() {
	}

	static void register(StandInServer server) {
		StandInServer.Route pay = ApiPayRoutes::pay;
		for (String name : new String[] { "deviceid.do", "paymethod.do" }) {
			server.route("/paygateway/" + name, pay);
		}
		for (String name : new String[] { "cpQueryOrder.do", "confirmOrder.do" }) {
			server.route("/payplatform/" + name, pay);
		}
		for (String name : new String[] { "verifyPayPoint.do", "generateOrderNo.do", "queryCardInfo.do", "getDynNum.do",
				"firstQuickPayment.do", "quickPayment.do", "getCheckCode.do", "verifyCheckCode.do", "unicompay.do",
				"confirmOrder.do", "cpQueryOrder.do" }) {
			server.route("/atetpayplatform/" + name, pay);
		}
		for (String name : new String[] { "login.do", "register.do", "findPwd.do" }) {
			server.route("/atetaccount/" + name, ApiPayRoutes::account);
		}
	}

	/**
	 * A test's own call: orders of this game order number are paid when charged; a pay server order
	 * number (the order a query asks about) is paid as it is.
	 */
	public static synchronized void markPaid(String orderNo) {
		PAID_CP_ORDERS.add(orderNo);
	}

	/** A test's own call: the last SMS check code sent to a phone number. */
	public static synchronized String checkCode(String phone) {
		return CHECK_CODES.get(phone);
	}

	private static synchronized JsonObject data() throws Exception {
		if (data == null) {
			data = StandInServer.data(DATA_FILE);
		}
		return data;
	}

	private static String name(StandInServer.Request request) {
		return request.path.substring(request.path.lastIndexOf('/') + 1);
	}

	private static StandInServer.Response json(JsonObject o) {
		return StandInServer.Response.json(o.toString());
	}

	private static JsonObject code(int code) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		return o;
	}

	private static synchronized StandInServer.Response pay(StandInServer.Request request) throws Exception {
		String name = name(request);
		JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
		switch (name) {
		case "deviceid.do": {
			JsonObject o = code(0);
			int n = SEQ.incrementAndGet();
			o.addProperty("deviceId", "D" + n);
			o.addProperty("atetId", "A" + n);
			o.addProperty("channelId", "0");
			return json(o);
		}
		case "paymethod.do": {
			if (!body.has("deviceId") || body.get("deviceId").getAsString().isEmpty()) {
				return json(code(2201));
			}
			JsonObject o = code(0);
			JsonArray types = new JsonArray();
			for (JsonElement t : data().getAsJsonArray("payTypes")) {
				JsonObject type = new JsonObject();
				type.add("paymethodCode", t);
				types.add(type);
			}
			o.add("data", types);
			return json(o);
		}
		case "cpQueryOrder.do": {
			String orderNo = body.get("orderNo").getAsString();
			JsonObject o = code(0);
			o.addProperty("orderNo", orderNo);
			o.addProperty("status", isPaid(orderNo) ? 1 : 0);
			return json(o);
		}
		default:
			return signed(name, body);
		}
	}

	private static boolean isPaid(String orderNo) {
		String cpOrderNo = CHARGED.get(orderNo);
		return PAID_CP_ORDERS.contains(orderNo) || cpOrderNo != null && PAID_CP_ORDERS.contains(cpOrderNo);
	}

	/** Checks the game's signature on the data, answers signed with the same key. */
	private static StandInServer.Response signed(String name, JsonObject envelope) throws Exception {
		String text = envelope.get("data").getAsString();
		JsonObject req = JsonParser.parseString(text).getAsJsonObject();
		JsonElement appId = req.get("appId");
		JsonElement key = appId == null ? null : data().getAsJsonObject("apps").get(appId.getAsString());
		if (key == null || !MarketCrypto.encrypt(text, key.getAsString()).equals(envelope.get("sign").getAsString())) {
			return json(code(4));
		}
		JsonObject answer = answer(name, req);
		if (answer == null) {
			return null;
		}
		String answerText = answer.toString();
		JsonObject out = code(0);
		out.addProperty("data", answerText);
		out.addProperty("sign", MarketCrypto.encrypt(answerText, key.getAsString()));
		return json(out);
	}

	private static String str(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static String newCode(String phone) {
		String checkCode = String.format("%06d", SEQ.incrementAndGet() % 1000000);
		CHECK_CODES.put(phone, checkCode);
		return checkCode;
	}

	private static JsonObject charged(JsonObject req) {
		String orderNo = str(req, "orderNo");
		CHARGED.put(orderNo, str(req, "cpOrderNo"));
		JsonObject o = code(0);
		o.addProperty("orderNo", orderNo);
		return o;
	}

	private static JsonObject answer(String name, JsonObject req) throws Exception {
		switch (name) {
		case "verifyPayPoint.do": {
			// the ware must be one of the game's, the amount its price times the count
			for (JsonElement e : data().getAsJsonObject("wares").getAsJsonArray(str(req, "appId"))) {
				JsonObject ware = e.getAsJsonObject();
				if (ware.get("id").getAsInt() == req.get("payPoint").getAsInt()) {
					return code(ware.get("price").getAsInt() * req.get("counts").getAsInt() == req.get("amount").getAsInt() ? 0 : 1);
				}
			}
			return code(1);
		}
		case "generateOrderNo.do": {
			JsonObject o = code(0);
			o.addProperty("orderNo", "O" + SEQ.incrementAndGet());
			return o;
		}
		case "queryCardInfo.do": {
			String cardNo = str(req, "cardNo");
			for (JsonElement e : data().getAsJsonArray("cards")) {
				JsonObject card = e.getAsJsonObject();
				if (cardNo.length() >= 16 && cardNo.startsWith(str(card, "prefix"))) {
					JsonObject o = code(0);
					o.addProperty("issuer", str(card, "issuer"));
					o.addProperty("cardType", card.get("cardType").getAsInt());
					return o;
				}
			}
			return code(501);
		}
		case "getDynNum.do": {
			String phone = str(req, "phoneNo");
			newCode(phone);
			String token = "T" + SEQ.incrementAndGet();
			TOKENS.put(phone, token);
			JsonObject o = code(0);
			o.addProperty("token", token);
			return o;
		}
		case "firstQuickPayment.do": {
			String phone = str(req, "phoneNo");
			if (!str(req, "checkCode").equals(CHECK_CODES.get(phone)) || !str(req, "token").equals(TOKENS.get(phone))) {
				return code(10);
			}
			CHECK_CODES.remove(phone);
			String shortCardNo = "S" + SEQ.incrementAndGet();
			BOUND_CARDS.put(shortCardNo, req.get("userId").getAsInt());
			JsonObject o = charged(req);
			o.addProperty("shortCardNo", shortCardNo);
			return o;
		}
		case "quickPayment.do": {
			Integer user = BOUND_CARDS.get(str(req, "shortCardNo"));
			if (user == null || user != req.get("userId").getAsInt()) {
				return code(1);
			}
			return charged(req);
		}
		case "getCheckCode.do":
			newCode(str(req, "telephone"));
			return code(0);
		case "verifyCheckCode.do": {
			String phone = str(req, "telephone");
			if (!str(req, "captcha").equals(CHECK_CODES.get(phone))) {
				return code(10);
			}
			CHECK_CODES.remove(phone);
			return code(0);
		}
		case "unicompay.do":
			return charged(req);
		case "confirmOrder.do": {
			String orderNo = str(req, "orderNo");
			JsonObject o = code(isPaid(orderNo) ? 0 : 1004);
			o.addProperty("orderNo", orderNo);
			o.addProperty("status", isPaid(orderNo) ? 1 : 0);
			return o;
		}
		default:
			return null;
		}
	}

	private static synchronized StandInServer.Response account(StandInServer.Request request) {
		String userName = request.param("userName");
		String[] account = userName == null ? null : ACCOUNTS.get(userName);
		JsonObject o;
		switch (name(request)) {
		case "register.do":
			if (account != null) {
				o = code(1003);
			} else {
				int userId = SEQ.incrementAndGet();
				ACCOUNTS.put(userName, new String[] { String.valueOf(userId), request.param("pwd"), request.param("email") });
				o = code(0);
				o.addProperty("userId", userId);
			}
			break;
		case "login.do":
			if (account == null) {
				o = code(1001);
			} else if (!account[1].equals(request.param("pwd"))) {
				o = code(1002);
			} else {
				o = code(0);
				o.addProperty("userId", Integer.parseInt(account[0]));
			}
			break;
		case "findPwd.do":
			o = code(account == null ? 1001 : account[2].equals(request.param("email")) ? 0 : 1004);
			break;
		default:
			return null;
		}
		return json(o);
	}
}
