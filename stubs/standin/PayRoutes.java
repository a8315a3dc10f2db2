/*
 * Stand-in server routes for the seltalix pay servers (billing: answers unpaid; only a test's own call marks an order paid).
 * Paths under /payserver/ (the pay server's path from seltalix_pay_server): pay mode and pay types
 * from pay-data.json beside this file, orders kept in memory, QR code, order query and confirm,
 * balance pay against the user's balance, Alipay parameters, phone-bill code / verify / pay, bank
 * list, card type, one-time code, first pay, bound cards (named by the bank of their card bin in
 * bank-data.json), quick pay, unbind and the order history.
 * Signed requests carry {"data": json, "sign": ...}; the answer is signed with the key of the app
 * that signed the request.
 * An order is paid only by balance pay that the balance covers (charged the stored order's amount),
 * or by a test's call to markPaid;
 * a paid recharge order adds its amount to the user's balance.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltalix.common.crypto.Md5;

import crypto.MarketCrypto;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PayRoutes {

	static final String PATH = "/payserver/";

	/** An order of the stand-in; state 0 paid, 1 unpaid (the order query's "state"). */
	static final class Order {
		final String orderNo;
		final String appId;
		final int userId;
		final int amount;
		/** An account recharge: paying it adds the amount to the user's balance. */
		final boolean recharge;
		volatile int state = 1;

		Order(String orderNo, String appId, int userId, int amount, boolean recharge) {
			this.orderNo = orderNo;
			this.appId = appId;
			this.userId = userId;
			this.amount = amount;
			this.recharge = recharge;
		}
	}

	private static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
	private static final Map<Integer, Integer> BALANCES = new ConcurrentHashMap<>();
	private static final Map<String, String> CODES = new ConcurrentHashMap<>();
	private static final Map<String, JsonObject> OTP_CARDS = new ConcurrentHashMap<>();
	private static final Map<Integer, JsonArray> BOUND_CARDS = new ConcurrentHashMap<>();
	private static final AtomicInteger NUMBERS = new AtomicInteger(1000);

	private PayRoutes() {
	}

	static void register(StandInServer server) {
		server.route(PATH, PayRoutes::answer);
	}

	/** A test's own call: the order is paid from now on. */
	public static void markPaid(String orderNo) {
		Order order = ORDERS.get(orderNo);
		if (order.state != 0 && order.recharge) {
			BALANCES.merge(order.userId, order.amount, Integer::sum);
		}
		order.state = 0;
	}

	/** A test's own call: the user's balance (fen) on the pay server. */
	public static void setBalance(int userId, int balance) {
		BALANCES.put(userId, balance);
	}

	/** The user's balance (fen) on the pay server. */
	public static int balance(int userId) {
		return BALANCES.getOrDefault(userId, 0);
	}

	/** The newest order of an app, or null. */
	public static String lastOrder(String appId) {
		Order last = null;
		for (Order order : ORDERS.values()) {
			if (order.appId.equals(appId) && (last == null || order.orderNo.compareTo(last.orderNo) > 0)) {
				last = order;
			}
		}
		return last == null ? null : last.orderNo;
	}

	public static boolean isPaid(String orderNo) {
		Order order = ORDERS.get(orderNo);
		return order != null && order.state == 0;
	}

	/** The code last sent by SMS to a phone (phone bill or bank card), as a test reads it. */
	public static String smsCode(String phone) {
		return CODES.get(phone);
	}

	private static StandInServer.Response answer(StandInServer.Request request) throws IOException {
		String name = request.path.substring(PATH.length());
		JsonObject body = request.body.length == 0 ? new JsonObject() : JsonParser.parseString(request.bodyText()).getAsJsonObject();
		JsonObject config = config();
		switch (name) {
		case "pay/mode": {
			JsonObject out = result(0, "ok");
			JsonObject modes = config.getAsJsonObject("payModes");
			String channel = text(body, "channelId");
			out.addProperty("payModeCode", (modes.has(channel) ? modes.get(channel) : modes.get("default")).getAsString());
			return json(out);
		}
		case "pay/types": {
			JsonObject out = result(0, "ok");
			JsonObject byDevice = config.getAsJsonObject("payTypesByDevice");
			String device = text(body, "deviceId");
			out.addProperty("payMethod", (byDevice.has(device) ? byDevice.get(device) : config.get("payTypes")).getAsString());
			return json(out);
		}
		case "pay/order/query": {
			Order order = ORDERS.get(String.valueOf(text(body, "orderNo")));
			if (order == null) {
				return json(result(1, "no such order"));
			}
			JsonObject out = result(0, "ok");
			out.addProperty("orderNo", order.orderNo);
			out.addProperty("state", order.state);
			return json(out);
		}
		case "pay/gzpay":
			return json(result(1, "not paid"));
		case "pay/order/pay":
		case "pay/account": {
			Order order = ORDERS.get(String.valueOf(text(body, "orderNo")));
			return json(result(order != null && order.state == 0 ? 0 : 1, "ok"));
		}
		case "order/history": {
			// the user's paid orders, newest first
			int userId = number(body, "userId");
			JsonArray orders = new JsonArray();
			ORDERS.values().stream()
					.filter(order -> order.userId == userId && order.state == 0)
					.sorted((x, y) -> y.orderNo.compareTo(x.orderNo))
					.forEach(order -> {
						JsonObject item = new JsonObject();
						item.addProperty("orderNo", order.orderNo);
						item.addProperty("desc", order.recharge ? "recharge" : order.appId);
						item.addProperty("time", order.orderNo.substring(2, 15));
						item.addProperty("amount", order.amount);
						orders.add(item);
					});
			JsonObject out = result(0, "ok");
			out.add("data", orders);
			return json(out);
		}
		case "bank/list": {
			JsonObject out = result(0, "ok");
			out.addProperty("debitBankList", config.get("debitBanks").getAsString());
			out.addProperty("creditBankList", config.get("creditBanks").getAsString());
			return json(out);
		}
		default:
			break;
		}
		// the rest are signed
		String data = text(body, "data");
		String key = keyOf(config, data, text(body, "sign"));
		if (key == null) {
			return json(result(1, "bad signature"));
		}
		JsonObject in = JsonParser.parseString(data).getAsJsonObject();
		JsonObject out;
		switch (name) {
		case "pay/order": {
			String orderNo = "SX" + System.currentTimeMillis() + NUMBERS.incrementAndGet();
			ORDERS.put(orderNo, new Order(orderNo, String.valueOf(text(in, "appId")), number(in, "userId"), number(in, "amount"),
					number(in, "flag") == 1));
			out = result(0, "ok");
			out.addProperty("orderNo", orderNo);
			break;
		}
		case "pay/qrcode": {
			out = result(0, "ok");
			String content = "seltalix://pay?orderNo=" + text(in, "orderNo") + "&type=" + text(in, "flag");
			out.addProperty("QRCodeInfo", URLEncoder.encode(content, "utf-8"));
			break;
		}
		case "pay/confirm":
			out = orderResult(ORDERS.get(String.valueOf(text(in, "orderNo"))));
			break;
		case "pay/balance": {
			Order order = ORDERS.get(String.valueOf(text(in, "orderNo")));
			int userId = number(in, "userId");
			if (order == null) {
				out = result(1, "no such order");
			} else if (balance(userId) < order.amount) {
				out = result(1, "balance too low");
			} else {
				BALANCES.put(userId, balance(userId) - order.amount);
				order.state = 0;
				out = result(0, "paid");
			}
			out.addProperty("orderNo", order == null ? "" : order.orderNo);
			break;
		}
		case "pay/alipay/params": {
			out = result(0, "ok");
			String orderInfo = "out_trade_no=\"" + text(in, "orderNo") + "\"&subject=\"" + text(in, "subject") + "\"";
			out.addProperty("parameter", URLEncoder.encode(orderInfo, "utf-8"));
			break;
		}
		case "pay/phone/code":
			CODES.put(String.valueOf(text(in, "telephone")), newCode());
			out = result(0, "sent");
			break;
		case "pay/phone/verify": {
			String phone = String.valueOf(text(in, "telephone"));
			boolean right = CODES.containsKey(phone) && Integer.parseInt(CODES.get(phone)) == number(in, "captcha");
			out = result(right ? 0 : 1, right ? "ok" : "wrong code");
			break;
		}
		case "pay/phone/pay": {
			// the phone bill is charged later; the order stays unpaid until it is
			out = result(0, "accepted");
			out.addProperty("orderNo", String.valueOf(text(in, "orderNo")));
			break;
		}
		case "bank/card": {
			String cardNo = String.valueOf(text(in, "cardNo"));
			out = result(0, "ok");
			out.addProperty("cardType", cardNo.startsWith("4") || cardNo.startsWith("5") ? "CREDIT" : "DEBIT");
			break;
		}
		case "bank/otp": {
			String token = "T" + NUMBERS.incrementAndGet();
			CODES.put(String.valueOf(text(in, "phoneNo")), newCode());
			OTP_CARDS.put(token, in);
			out = result(0, "sent");
			out.addProperty("token", token);
			break;
		}
		case "bank/firstpay": {
			JsonObject card = OTP_CARDS.get(String.valueOf(text(in, "token")));
			String phone = card == null ? null : text(card, "phoneNo");
			if (card == null || !String.valueOf(text(in, "checkCode")).equals(CODES.get(phone))) {
				out = result(1, "wrong code");
			} else if (BankRoutes.cardBin(String.valueOf(text(card, "cardNo"))) == null) {
				out = result(1, "unknown card");
			} else {
				bind(number(in, "userId"), String.valueOf(text(card, "cardNo")));
				out = orderResult(ORDERS.get(String.valueOf(text(in, "orderNo"))));
				out.addProperty("shortCardNo", shortNo(String.valueOf(text(card, "cardNo"))));
			}
			break;
		}
		case "bank/bound": {
			JsonArray cards = BOUND_CARDS.getOrDefault(number(in, "userId"), new JsonArray());
			out = result(0, "ok");
			out.addProperty("cards", cards.size() == 0 ? "" : cards.toString());
			break;
		}
		case "bank/quickpay":
			out = orderResult(ORDERS.get(String.valueOf(text(in, "orderNo"))));
			break;
		case "bank/unbind": {
			JsonArray cards = BOUND_CARDS.getOrDefault(number(in, "userId"), new JsonArray());
			// the client names the card by its bank code and bank name: the first such card goes
			String shortCardNo = String.valueOf(text(in, "shortCardNo"));
			String bankName = String.valueOf(text(in, "bankId"));
			JsonArray kept = new JsonArray();
			boolean removed = false;
			for (JsonElement card : cards) {
				if (!removed && shortCardNo.equals(text(card.getAsJsonObject(), "bankCode"))
						&& bankName.equals(text(card.getAsJsonObject(), "bankName"))) {
					removed = true;
				} else {
					kept.add(card);
				}
			}
			BOUND_CARDS.put(number(in, "userId"), kept);
			out = result(0, "unbound");
			break;
		}
		default:
			return new StandInServer.Response(404, "text/plain", ("no route: " + request.path).getBytes(StandardCharsets.UTF_8));
		}
		return signed(out, key);
	}

	private static JsonObject orderResult(Order order) {
		JsonObject out = order == null ? result(1, "no such order")
				: order.state == 0 ? result(0, "paid") : result(1, "not paid");
		out.addProperty("orderNo", order == null ? "" : order.orderNo);
		return out;
	}

	/** Binds a card once, named by the bank of its card bin in bank-data.json. */
	private static void bind(int userId, String cardNo) throws IOException {
		JsonArray cards = BOUND_CARDS.computeIfAbsent(userId, id -> new JsonArray());
		for (JsonElement bound : cards) {
			if (cardNo.equals(text(bound.getAsJsonObject(), "cardNo"))) {
				return;
			}
		}
		String bankId = BankRoutes.cardBin(cardNo).get("bankId").getAsString();
		JsonObject card = new JsonObject();
		card.addProperty("bankName", BankRoutes.bankName(bankId));
		card.addProperty("bankCode", bankId);
		card.addProperty("cardType", cardNo.startsWith("4") || cardNo.startsWith("5") ? "CREDIT" : "DEBIT");
		card.addProperty("cardNo", cardNo);
		cards.add(card);
	}

	private static String shortNo(String cardNo) {
		return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
	}

	private static String newCode() {
		return String.valueOf(100000 + NUMBERS.incrementAndGet() % 900000);
	}

	private static String keyOf(JsonObject config, String data, String sign) {
		if (data == null || sign == null) {
			return null;
		}
		for (Map.Entry<String, JsonElement> app : config.getAsJsonObject("apps").entrySet()) {
			String key = app.getValue().getAsString();
			if (sign.equalsIgnoreCase(MarketCrypto.encrypt(Md5.hash(data), Md5.hash(key)))) {
				return key;
			}
		}
		return null;
	}

	private static StandInServer.Response signed(JsonObject out, String key) {
		String json = out.toString();
		JsonObject answer = new JsonObject();
		answer.addProperty("data", json);
		answer.addProperty("sign", MarketCrypto.encrypt(Md5.hash(json), Md5.hash(key)));
		return json(answer);
	}

	private static StandInServer.Response json(JsonObject out) {
		return StandInServer.Response.json(out.toString());
	}

	private static JsonObject result(int code, String desc) {
		JsonObject out = new JsonObject();
		out.addProperty("code", code);
		out.addProperty("desc", desc);
		return out;
	}

	private static String text(JsonObject in, String name) {
		JsonElement value = in.get(name);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	private static int number(JsonObject in, String name) {
		String value = text(in, name);
		return value == null || value.isEmpty() ? 0 : (int) Double.parseDouble(value);
	}

	private static JsonObject config() throws IOException {
		return StandInServer.data("pay-data.json");
	}
}
