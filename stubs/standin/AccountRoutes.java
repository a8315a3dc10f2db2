/*
 * Stand-in server routes for tvmarket's promotions, gifts, integral shop and task calls (per-user state in memory).
 * Stand-in for the market's user server (/myuser/integral.do): the task centre's task list and the
 * reward of a finished task; the integral shop's exchange (/myuser/exchange.do: points against the goods'
 * price, refused when short), the goods left (goodscount) and the user's orders (goodsorderlist); the gift
 * codes a user receives (userreceivegift: one code per user and gift pack, the same on a second call) and
 * lists (usergifts), and the gift packs with the number left (newgamegift). An exchange finishes the
 * user's exchange task. Goods and gift packs come from market-data.json; the game lists (activitylist,
 * goodslist) stay MarketRoutes'.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AccountRoutes {

	/** The tasks every user has: id, name, remark, logo, points of its reward. */
	private static final String[][] TASKS = {
			{"T-EXCHANGE", "积分兑换", "兑换一次积分商品", "EXCHANGE", "20"},
			{"T-SEARCH", "搜索游戏", "搜索一次游戏", "SEARCH", "10"},
	};

	/** Points per user. */
	private static final Map<Integer, Integer> POINTS = new ConcurrentHashMap<>();
	/** Tasks a user has finished (the reward waits). */
	private static final Map<Integer, Set<String>> FINISHED = new ConcurrentHashMap<>();
	/** Tasks whose reward a user has collected. */
	private static final Map<Integer, Set<String>> REWARDED = new ConcurrentHashMap<>();

	/** Orders per user, newest last. */
	private static final Map<Integer, List<JsonObject>> ORDERS = new ConcurrentHashMap<>();
	/** Goods exchanged so far, per goods id. */
	private static final Map<String, Integer> SOLD = new ConcurrentHashMap<>();
	/** Gift codes per user: gift pack id to code, in the order received. */
	private static final Map<Integer, Map<String, String>> GIFT_CODES = new ConcurrentHashMap<>();

	private AccountRoutes() {
	}

	static void register(StandInServer server) {
		server.route("/myuser/integral.do", AccountRoutes::integral);
		server.route("/myuser/exchange.do", AccountRoutes::exchange);
		server.route("/atetinterface/goodscount.do", AccountRoutes::goodsCount);
		server.route("/atetinterface/goodsorderlist.do", AccountRoutes::orders);
		server.route("/atetinterface/userreceivegift.do", AccountRoutes::receiveGift);
		server.route("/atetinterface/usergifts.do", AccountRoutes::userGifts);
		server.route("/atetinterface/newgamegift.do", AccountRoutes::gifts);
	}

	/** Gives a user points, as the server does for what the user did elsewhere (for a test's own call). */
	public static void addPoints(int userId, int points) {
		POINTS.merge(userId, points, Integer::sum);
	}

	private static JsonObject body(StandInServer.Request request) {
		String text = request.bodyText();
		return text.trim().startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
	}

	private static String text(JsonObject body, String name) {
		return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
	}

	private static int userId(JsonObject body) {
		String id = text(body, "userId");
		return id.matches("\\d+") ? Integer.parseInt(id) : 0;
	}

	private static StandInServer.Response answer(int code, String desc, JsonObject answer) {
		answer.addProperty("code", code);
		if (desc != null) {
			answer.addProperty("desc", desc);
		}
		return StandInServer.Response.json(answer.toString());
	}

	private static JsonObject goods(String goodsId) {
		for (JsonElement e : MarketRoutes.data().getAsJsonArray("goods")) {
			if (e.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static int surplus(JsonObject goods) {
		return goods.get("surplus").getAsInt() - SOLD.getOrDefault(goods.get("goodsId").getAsString(), 0);
	}

	/** Exchanges the user's points for one of the goods: refused (5) when the points are short, (4) when none are left. */
	private static synchronized StandInServer.Response exchange(StandInServer.Request request) {
		JsonObject body = body(request);
		int userId = userId(body);
		JsonObject goods = goods(text(body, "goodsId"));
		if (userId <= 0 || goods == null) {
			return answer(1, "unknown user or goods", new JsonObject());
		}
		int price = goods.get("integral").getAsInt();
		if (surplus(goods) <= 0) {
			return answer(4, "sold out", new JsonObject());
		}
		if (points(userId) < price) {
			return answer(5, "not enough points", new JsonObject());
		}
		POINTS.merge(userId, -price, Integer::sum);
		SOLD.merge(goods.get("goodsId").getAsString(), 1, Integer::sum);
		of(FINISHED, userId).add("T-EXCHANGE");
		List<JsonObject> orders = ORDERS.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>());
		JsonObject order = new JsonObject();
		order.addProperty("orderId", "O" + userId + "-" + (orders.size() + 1));
		order.add("goodsName", goods.get("name"));
		order.addProperty("price", price);
		order.addProperty("state", 1);
		order.addProperty("tradeTime", System.currentTimeMillis());
		orders.add(order);
		JsonObject answer = new JsonObject();
		answer.addProperty("userId", userId);
		answer.add("orderId", order.get("orderId"));
		answer.addProperty("integral", points(userId));
		answer.addProperty("coupon", "0");
		return answer(0, null, answer);
	}

	private static StandInServer.Response goodsCount(StandInServer.Request request) {
		String goodsId = text(body(request), "goodsId");
		JsonObject goods = goods(goodsId);
		JsonObject info = new JsonObject();
		info.addProperty("code", goods == null ? 1 : 0);
		info.addProperty("goodsId", goodsId);
		info.addProperty("surplus", goods == null ? 0 : surplus(goods));
		JsonObject answer = new JsonObject();
		answer.add("data", info);
		return answer(0, null, answer);
	}

	private static StandInServer.Response orders(StandInServer.Request request) {
		JsonArray list = new JsonArray();
		for (JsonObject order : ORDERS.getOrDefault(userId(body(request)), new CopyOnWriteArrayList<>())) {
			list.add(order);
		}
		JsonObject answer = new JsonObject();
		answer.add("data", list);
		return answer(0, null, answer);
	}

	/** The game and the gift pack of a pack id, from the gift list. */
	private static JsonObject[] pack(String packageId) {
		for (JsonElement game : MarketRoutes.data().getAsJsonArray("gifts")) {
			for (JsonElement gift : game.getAsJsonObject().getAsJsonArray("giftData")) {
				if (gift.getAsJsonObject().get("giftPackageid").getAsString().equals(packageId)) {
					return new JsonObject[] {game.getAsJsonObject(), gift.getAsJsonObject()};
				}
			}
		}
		return null;
	}

	/** Codes of a gift pack given so far. */
	private static int given(String packageId) {
		int count = 0;
		for (Map<String, String> codes : GIFT_CODES.values()) {
			if (codes.containsKey(packageId)) {
				count++;
			}
		}
		return count;
	}

	/** The games' gift packs, each with its number less the codes given. */
	private static synchronized StandInServer.Response gifts(StandInServer.Request request) {
		JsonArray games = MarketRoutes.data().getAsJsonArray("gifts").deepCopy();
		for (JsonElement game : games) {
			for (JsonElement gift : game.getAsJsonObject().getAsJsonArray("giftData")) {
				JsonObject pack = gift.getAsJsonObject();
				pack.addProperty("number", pack.get("number").getAsInt() - given(pack.get("giftPackageid").getAsString()));
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("data", games);
		return answer(0, null, answer);
	}

	/** A logged-in user's code for a gift pack; unknown users and packs, and packs with none left, are refused (1802: the pack can't be received). */
	private static synchronized StandInServer.Response receiveGift(StandInServer.Request request) {
		JsonObject body = body(request);
		int userId = userId(body);
		String packageId = text(body, "giftPackageid");
		if (userId <= 0 || pack(packageId) == null) {
			return answer(1802, "gift pack not available", new JsonObject());
		}
		Map<String, String> codes = GIFT_CODES.computeIfAbsent(userId, k -> new java.util.LinkedHashMap<>());
		if (!codes.containsKey(packageId) && pack(packageId)[1].get("number").getAsInt() <= given(packageId)) {
			return answer(1802, "gift pack not available", new JsonObject());
		}
		String code = codes.computeIfAbsent(packageId,
				k -> Integer.toHexString((userId + "/" + k).hashCode()).toUpperCase() + (codes.size() + 1));
		JsonObject answer = new JsonObject();
		answer.addProperty("giftCode", code);
		return answer(0, null, answer);
	}

	private static synchronized StandInServer.Response userGifts(StandInServer.Request request) {
		JsonArray list = new JsonArray();
		for (Map.Entry<String, String> e : GIFT_CODES.getOrDefault(userId(body(request)), new java.util.LinkedHashMap<>()).entrySet()) {
			JsonObject[] pack = pack(e.getKey());
			JsonObject gift = new JsonObject();
			gift.addProperty("giftPackageid", e.getKey());
			gift.add("gameId", pack[0].get("gameid"));
			gift.add("gameName", pack[0].get("gameName"));
			gift.add("icon", pack[0].get("minPhoto"));
			gift.add("name", pack[1].get("name"));
			gift.addProperty("content", "");
			gift.addProperty("giftCode", e.getValue());
			gift.addProperty("remark", "");
			gift.addProperty("endTime", 4102444800000L);
			list.add(gift);
		}
		JsonObject answer = new JsonObject();
		answer.add("data", list);
		return answer(0, null, answer);
	}

	/** A user's points. */
	public static int points(int userId) {
		return POINTS.getOrDefault(userId, 0);
	}

	private static Set<String> of(Map<Integer, Set<String>> map, int userId) {
		return map.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
	}

	/**
	 * flag 0 lists the tasks (state 0 not finished, 1 finished with the reward waiting, 2 rewarded);
	 * flag 1 collects the reward of a finished task.
	 */
	private static StandInServer.Response integral(StandInServer.Request request) {
		String text = request.bodyText();
		JsonObject body = text.trim().startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
		int userId = body.has("userId") ? body.get("userId").getAsInt() : 0;
		JsonObject answer = new JsonObject();
		if (body.has("flag") && body.get("flag").getAsInt() == 1) {
			String taskId = body.has("taskId") && !body.get("taskId").isJsonNull() ? body.get("taskId").getAsString() : "";
			String[] task = find(taskId);
			if (task == null || !of(FINISHED, userId).contains(taskId) || !of(REWARDED, userId).add(taskId)) {
				answer.addProperty("code", 1);
				answer.addProperty("desc", "task not finished");
				return StandInServer.Response.json(answer.toString());
			}
			POINTS.merge(userId, Integer.parseInt(task[4]), Integer::sum);
		}
		JsonArray list = new JsonArray();
		for (String[] task : TASKS) {
			JsonObject t = new JsonObject();
			t.addProperty("taskId", task[0]);
			t.addProperty("taskName", task[1]);
			t.addProperty("remark", task[2]);
			t.addProperty("logo", task[3]);
			t.addProperty("state", of(REWARDED, userId).contains(task[0]) ? 2 : of(FINISHED, userId).contains(task[0]) ? 1 : 0);
			JsonObject rule = new JsonObject();
			rule.addProperty("ruleId", task[0] + "-R");
			rule.addProperty("low", Integer.parseInt(task[4]));
			rule.addProperty("integral", Integer.parseInt(task[4]));
			JsonArray rules = new JsonArray();
			rules.add(rule);
			t.add("rewardRule", rules);
			list.add(t);
		}
		answer.addProperty("code", 0);
		answer.addProperty("integral", points(userId));
		answer.addProperty("coupon", 0);
		answer.add("taskList", list);
		return StandInServer.Response.json(answer.toString());
	}

	private static String[] find(String taskId) {
		for (String[] task : TASKS) {
			if (task[0].equals(taskId)) {
				return task;
			}
		}
		return null;
	}
}
