/*
 * Stand-in server routes for the tcltvmarket hall server's browsing, game detail, my games, gifts and news calls.
 * Game detail (gdetail: the game of hall-data.json "games"; the home's /hallinterface/gdetail.do gets it as a one-game list), its comments (clist: pages of hall-screen-data.json
 * "comments" per game) and its download address (downloadServlet: the served package path).
 * Third-party games (hall-background-data.json "thirdTypes"/"thirdGames"): thirdtypelist, thirdgamebytypelist (one
 * type, paged), thirdgameinfo (one game with its download addresses, each pointing at the served package).
 * The games of hall-screen-data.json "dataPacks" are served as data packs (/hallgame/<id>.zip), the others as .apk.
 * Gifts: userreceivegift hands a logged-in user one code per gift pack (kept in memory, the same code on a
 * second call), usergifts lists the packs a user has received with their codes. Pack names come from
 * hall-background-data.json ("gifts"). Videos (videolist): hall-background-data.json "videos" of the asked videoType,
 * each with a videoUrl on this server's file path (/market/files.do, bytes made from the name). Requests are JSON bodies (HttpReqParams); answers are {"code":0,"data":...}.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

final class HallScreenRoutes {

	/** User id to (gift pack id to the received pack, with its code and time). */
	private static final Map<String, Map<String, JsonObject>> received = new LinkedHashMap<>();
	private static int codes;

	private HallScreenRoutes() {
	}

	static void register(StandInServer server) {
		for (String root : new String[] { "/hallinterface/", "/storeinterface/" }) {
			server.route(root + "userreceivegift.do", HallScreenRoutes::receiveGift);
			server.route(root + "usergifts.do", HallScreenRoutes::userGifts);
		}
		server.route("/storeinterface/gdetail.do", HallScreenRoutes::gameDetail);
		server.route("/hallinterface/gdetail.do", HallScreenRoutes::gameDetailList);
		server.route("/hallinterface/thirdtypelist.do", request -> ok(read("hall-background-data.json").getAsJsonArray("thirdTypes")));
		server.route("/hallinterface/thirdgamebytypelist.do", HallScreenRoutes::thirdGames);
		server.route("/hallinterface/thirdgameinfo.do", HallScreenRoutes::thirdGameInfo);
		server.route("/tvgame/gdetail.do", HallScreenRoutes::gameDetail);
		server.route("/tvgame/clist.do", HallScreenRoutes::comments);
		server.route("/gamebox/downloadServlet.do", HallScreenRoutes::downloadAddress);
		server.route("/hallinterface/videolist.do", HallScreenRoutes::videos);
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

	private static JsonObject read(String file) throws Exception {
		return StandInServer.data(file);
	}

	private static JsonObject game(String id) throws Exception {
		for (JsonElement e : read("hall-data.json").getAsJsonArray("games")) {
			if (e.getAsJsonObject().get("gameId").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static StandInServer.Response gameDetail(StandInServer.Request request) throws Exception {
		String id = text(body(request), "gameId");
		JsonObject game = id == null ? null : game(id);
		if (game == null) {
			return fail(401, "no such game");
		}
		JsonObject copy = game.deepCopy();
		copy.addProperty("minPhoto", StandInServer.get().baseUrl() + "/hallimg/icon" + id + ".png");
		return ok(copy);
	}

	/** The home's game detail asks for a list: the game alone in it. */
	private static StandInServer.Response gameDetailList(StandInServer.Request request) throws Exception {
		String id = text(body(request), "gameId");
		JsonObject game = id == null ? null : game(id);
		if (game == null) {
			return fail(401, "no such game");
		}
		JsonObject copy = game.deepCopy();
		copy.addProperty("minPhoto", StandInServer.get().baseUrl() + "/hallimg/icon" + id + ".png");
		JsonArray list = new JsonArray();
		list.add(copy);
		return ok(list);
	}

	private static StandInServer.Response comments(StandInServer.Request request) throws Exception {
		JsonObject body = body(request);
		String id = text(body, "gameId");
		int page = body.has("currentPage") ? body.get("currentPage").getAsInt() : 1;
		int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : Integer.MAX_VALUE;
		JsonArray answer = new JsonArray();
		JsonObject all = read("hall-screen-data.json").getAsJsonObject("comments");
		if (id != null && all.has(id)) {
			JsonArray list = all.getAsJsonArray(id);
			for (int i = (int) Math.min((long) (page - 1) * size, list.size()); i < list.size() && answer.size() < size; i++) {
				JsonObject comment = new JsonObject();
				comment.addProperty("commContent", list.get(i).getAsString());
				answer.add(comment);
			}
		}
		return ok(answer);
	}

	private static StandInServer.Response downloadAddress(StandInServer.Request request) throws Exception {
		String id = text(body(request), "gameId");
		if (id == null || game(id) == null) {
			return fail(401, "no such game");
		}
		JsonObject address = new JsonObject();
		address.addProperty("downloadAddress", StandInServer.get().baseUrl() + "/hallgame/" + id + packageKind(id));
		address.addProperty("type", 1);
		JsonArray answer = new JsonArray();
		answer.add(address);
		return ok(answer);
	}

	/** The served package of a game: its data pack for the games of "dataPacks", else its .apk. */
	private static String packageKind(String id) throws Exception {
		for (JsonElement e : read("hall-screen-data.json").getAsJsonArray("dataPacks")) {
			if (e.getAsString().equals(id)) {
				return ".zip";
			}
		}
		return ".apk";
	}

	private static StandInServer.Response thirdGames(StandInServer.Request request) throws Exception {
		JsonObject body = body(request);
		String type = body.has("typeId") ? text(body, "typeId") : text(body, "gameType");
		int page = body.has("currentPage") ? body.get("currentPage").getAsInt() : 1;
		int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : Integer.MAX_VALUE;
		JsonArray answer = new JsonArray();
		int index = 0;
		for (JsonElement e : read("hall-background-data.json").getAsJsonArray("thirdGames")) {
			JsonObject game = e.getAsJsonObject();
			if (type != null && !type.equals(game.get("typeId").getAsString())) {
				continue;
			}
			if (index >= (long) (page - 1) * size && answer.size() < size) {
				answer.add(thirdGame(game));
			}
			index++;
		}
		return ok(answer);
	}

	/** A third-party game with its download addresses filled in (url to the served package, game id). */
	private static JsonObject thirdGame(JsonObject game) throws Exception {
		JsonObject copy = game.deepCopy();
		String id = game.get("gameId").getAsString();
		String base = StandInServer.get().baseUrl();
		copy.addProperty("minPhoto", base + "/hallimg/icon" + id + ".png");
		if (copy.has("downloadInfo")) {
			for (JsonElement a : copy.getAsJsonArray("downloadInfo")) {
				a.getAsJsonObject().addProperty("url", base + "/hallgame/" + id + packageKind(id));
				a.getAsJsonObject().addProperty("gameId", id);
			}
		}
		return copy;
	}

	private static StandInServer.Response thirdGameInfo(StandInServer.Request request) throws Exception {
		String id = text(body(request), "gameId");
		JsonArray answer = new JsonArray();
		for (JsonElement e : read("hall-background-data.json").getAsJsonArray("thirdGames")) {
			if (e.getAsJsonObject().get("gameId").getAsString().equals(id)) {
				answer.add(thirdGame(e.getAsJsonObject()));
			}
		}
		return ok(answer);
	}

	private static JsonObject giftPack(String id) throws Exception {
		for (JsonElement e : read("hall-background-data.json").getAsJsonArray("gifts")) {
			if (e.getAsJsonObject().get("giftPackageid").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static StandInServer.Response receiveGift(StandInServer.Request request) throws Exception {
		JsonObject body = body(request);
		String user = text(body, "userId");
		String packId = text(body, "giftPackageId");
		if (user == null || user.equals("0")) {
			return fail(301, "login required");
		}
		JsonObject pack = packId == null ? null : giftPack(packId);
		if (pack == null) {
			return fail(302, "no such gift pack");
		}
		synchronized (received) {
			Map<String, JsonObject> mine = received.computeIfAbsent(user, k -> new LinkedHashMap<>());
			JsonObject gift = mine.get(packId);
			if (gift == null) {
				gift = new JsonObject();
				gift.addProperty("giftCode", String.format("%s-%s-%04d", packId.toUpperCase(), user, ++codes));
				gift.addProperty("giftPackageid", packId);
				gift.addProperty("userId", Integer.parseInt(user));
				gift.addProperty("receiveTime", System.currentTimeMillis());
				gift.addProperty("content", pack.get("remark").getAsString());
				gift.addProperty("gameName", pack.get("gameName").getAsString());
				gift.addProperty("name", pack.get("name").getAsString());
				mine.put(packId, gift);
			}
			JsonObject answer = new JsonObject();
			answer.addProperty("giftCode", gift.get("giftCode").getAsString());
			return ok(answer);
		}
	}

	private static StandInServer.Response userGifts(StandInServer.Request request) {
		String user = text(body(request), "userId");
		JsonArray gifts = new JsonArray();
		synchronized (received) {
			Map<String, JsonObject> mine = received.get(user);
			if (mine != null) {
				for (JsonObject gift : mine.values()) {
					gifts.add(gift.deepCopy());
				}
			}
		}
		return ok(gifts);
	}

	private static StandInServer.Response videos(StandInServer.Request request) throws Exception {
		String type = text(body(request), "videoType");
		JsonArray videos = new JsonArray();
		for (JsonElement e : read("hall-background-data.json").getAsJsonArray("videos")) {
			JsonObject video = e.getAsJsonObject().deepCopy();
			if (type == null || type.equals(text(video, "videoType"))) {
				String file = text(video, "videoName").toLowerCase().replaceAll("[^a-z0-9]+", "-") + ".mp4";
				video.addProperty("videoUrl", System.getProperty(StandInServer.PROPERTY) + "/market/files.do?file=" + file + "&size=4096");
				videos.add(video);
			}
		}
		return ok(videos);
	}
}
