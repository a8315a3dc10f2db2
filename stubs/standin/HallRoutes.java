/*
 * Stand-in server routes for the tcltvmarket hall server (UrlConstant, IPPort): device id, login,
 * login record, server time, ads by model, category list and game list. Categories, games, ads and
 * accounts come from hall-data.json beside this file; device ids are handed out in memory, one per
 * device code. Requests are JSON bodies (HttpReqParams); answers are {"code":0,"data":...}.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

final class HallRoutes {

	/** Device code to the device id handed out for it. */
	private static final Map<String, String> deviceIds = new HashMap<>();
	/** Login records received, per user id. */
	private static final Map<String, Integer> loginRecords = new HashMap<>();
	private static JsonObject data;

	private HallRoutes() {
	}

	static void register(StandInServer server) {
		for (String root : new String[] { "/hallinterface/", "/storeinterface/" }) {
			server.route(root + "deviceid.do", HallRoutes::deviceId);
			server.route(root + "adsbymodel.do", HallRoutes::ads);
			server.route(root + "typelist.do", request -> ok(data().getAsJsonArray("types")));
			server.route(root + "glist.do", HallRoutes::games);
			server.route(root + "time.do", HallRoutes::time);
		}
		server.route("/appinterface/time.do", HallRoutes::time);
		server.route("/interface/time.do", HallRoutes::time);
		server.route("/myuser/login.do", HallRoutes::login);
		server.route("/gamebox/urecord.do", HallRoutes::loginRecord);
		server.route("/mycollect/hardware.do", request -> fail(0, "ok"));
	}

	/** Login records received for a user (for a test's own check). */
	static synchronized int loginRecords(String userId) {
		Integer n = loginRecords.get(userId);
		return n == null ? 0 : n;
	}

	private static synchronized JsonObject data() throws Exception {
		if (data == null) {
			data = StandInServer.data("hall-data.json");
		}
		return data;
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

	private static StandInServer.Response deviceId(StandInServer.Request request) throws Exception {
		JsonObject body = body(request);
		String code = text(body, "deviceCode");
		if (code == null || code.isEmpty()) {
			return fail(101, "no device code");
		}
		String id;
		synchronized (deviceIds) {
			id = deviceIds.get(code);
			if (id == null) {
				id = String.format("TV%08d", deviceIds.size() + 1);
				deviceIds.put(code, id);
			}
		}
		JsonObject device = new JsonObject();
		device.addProperty("deviceId", id);
		device.addProperty("channelId", data().get("channelId").getAsString());
		device.addProperty("type", 1);
		return ok(device);
	}

	private static StandInServer.Response login(StandInServer.Request request) throws Exception {
		JsonObject body = body(request);
		String name = text(body, "userName");
		String password = text(body, "password");
		// the accounts of the data file and those registered since
		JsonObject account = name == null ? null : HallAccountRoutes.account(name);
		if (account == null) {
			return fail(203, "no such user");
		}
		if (!account.get("password").getAsString().equals(password)) {
			return fail(201, "wrong user name or password");
		}
		account.remove("password");
		return ok(account);
	}

	private static StandInServer.Response loginRecord(StandInServer.Request request) {
		String userId = String.valueOf(text(body(request), "userId"));
		synchronized (HallRoutes.class) {
			loginRecords.merge(userId, 1, Integer::sum);
		}
		return fail(0, "ok");
	}

	private static StandInServer.Response time(StandInServer.Request request) {
		JsonObject answer = new JsonObject();
		answer.addProperty("code", 0);
		answer.addProperty("time", System.currentTimeMillis());
		return StandInServer.Response.json(answer.toString());
	}

	private static StandInServer.Response ads(StandInServer.Request request) throws Exception {
		String base = StandInServer.get().baseUrl();
		JsonArray ads = new JsonArray();
		for (JsonElement e : data().getAsJsonArray("ads")) {
			JsonObject ad = e.getAsJsonObject().deepCopy();
			ad.addProperty("url", base + "/hallimg/ad" + ad.get("gameId").getAsString() + ".png");
			ads.add(ad);
		}
		JsonObject model = new JsonObject();
		model.addProperty("modelId", text(body(request), "modelId"));
		model.add("data", ads);
		return ok(model);
	}

	/** Games of a category (all when no typeId), one page of pageSize from currentPage (1-based). */
	private static StandInServer.Response games(StandInServer.Request request) throws Exception {
		JsonObject body = body(request);
		String typeId = text(body, "typeId");
		int page = body.has("currentPage") ? body.get("currentPage").getAsInt() : 1;
		int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : Integer.MAX_VALUE;
		String base = StandInServer.get().baseUrl();
		JsonArray games = new JsonArray();
		int index = 0;
		for (JsonElement e : data().getAsJsonArray("games")) {
			JsonObject game = e.getAsJsonObject();
			if (typeId != null && !typeId.equals(game.get("typeId").getAsString())) {
				continue;
			}
			if (index >= (long) (page - 1) * size && games.size() < size) {
				JsonObject copy = game.deepCopy();
				copy.addProperty("minPhoto", base + "/hallimg/icon" + game.get("gameId").getAsString() + ".png");
				games.add(copy);
			}
			index++;
		}
		return ok(games);
	}
}
