/*
 * Stand-in server routes for the market content servers (tvmarket: ServerAddresses, ApiUrls).
 * Game types, games, topics, ads, notices, videos, activities, goods and the market's newest
 * version come from market-data.json beside this file; answers are computed from it and from the
 * request (filter by type, topic, model, kind; rankings by downloads or date; device ids handed out per
 * device and ratings per game and user, kept in memory).
 * Requests are JSON bodies; answers are {"code":0,...}. A file download
 * (/market/files.do?file=NAME&size=N) answers N bytes made from the file name.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class MarketRoutes {

	private static final String ROOT = "/atetinterface/";
	private static final Map<String, String> deviceIds = new ConcurrentHashMap<>();
	private static final AtomicInteger nextDevice = new AtomicInteger(1);
	private static final Map<String, Integer> uploads = new ConcurrentHashMap<>();
	/** "gameId/userId" -> the score the user gave the game. */
	private static final Map<String, Integer> ratings = new ConcurrentHashMap<>();
	private static JsonObject data;

	private MarketRoutes() {
	}

	static void register(StandInServer server) {
		server.route(ROOT + "deviceid.do", MarketRoutes::deviceId);
		server.route(ROOT + "hallstyle.do", MarketRoutes::appConfig);
		server.route(ROOT + "time.do", request -> ok(field("time", System.currentTimeMillis())));
		server.route(ROOT + "updateinterface.do", MarketRoutes::updateInterface);
		server.route(ROOT + "typelist.do", request -> ok(list(data().getAsJsonArray("types"))));
		server.route(ROOT + "glist.do", MarketRoutes::gamesOfType);
		server.route(ROOT + "gdetail.do", MarketRoutes::gameDetail);
		server.route(ROOT + "newrecommend.do", request -> ok(list(ranked(games(), "2"))));
		server.route(ROOT + "topdown.do", request -> ok(list(ranked(games(), text(body(request), "type")))));
		server.route(ROOT + "hotgamelist.do", request -> ok(list(ranked(games(), text(body(request), "type")))));
		server.route(ROOT + "topiclist.do", MarketRoutes::topics);
		server.route(ROOT + "topicinfo.do", MarketRoutes::topicInfo);
		server.route(ROOT + "pinyinlist.do", MarketRoutes::pinyin);
		server.route(ROOT + "adsbymodel.do", MarketRoutes::ads);
		server.route(ROOT + "notice.do", request -> ok(list(filter(data().getAsJsonArray("notices"), "type", body(request).get("type")))));
		server.route(ROOT + "videolist.do", request -> ok(list(filter(videos(), "videoType", body(request).get("type")))));
		server.route(ROOT + "activitylist.do", request -> ok(list(data().getAsJsonArray("activities"))));
		server.route(ROOT + "goodslist.do", request -> ok(list(data().getAsJsonArray("goods"))));
		server.route(ROOT + "queryversion.do", MarketRoutes::version);
		server.route(ROOT + "starscore.do", MarketRoutes::starScore);
		server.route(ROOT + "gcountlevel.do", MarketRoutes::downStar);
		server.route("/market/files.do", MarketRoutes::download);
		server.route("/statistics/", MarketRoutes::statistics);
	}

	static synchronized JsonObject data() {
		if (data == null) {
			try {
				data = StandInServer.data("market-data.json");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return data;
	}

	private static JsonObject body(StandInServer.Request request) {
		String text = request.bodyText();
		if (text.trim().startsWith("{")) {
			return JsonParser.parseString(text).getAsJsonObject();
		}
		return new JsonObject();
	}

	private static String text(JsonObject body, String name) {
		JsonElement e = body.get(name);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private static StandInServer.Response ok(JsonObject answer) {
		answer.addProperty("code", 0);
		return StandInServer.Response.json(answer.toString());
	}

	private static JsonObject list(JsonElement data) {
		return field("data", data);
	}

	private static JsonObject field(String name, Object value) {
		JsonObject o = new JsonObject();
		if (value instanceof JsonElement) {
			o.add(name, (JsonElement) value);
		} else if (value instanceof Number) {
			o.addProperty(name, (Number) value);
		} else {
			o.addProperty(name, String.valueOf(value));
		}
		return o;
	}

	/** The entries whose field equals the value; all entries when no value was asked for. */
	private static JsonArray filter(JsonArray all, String name, JsonElement value) {
		if (value == null || value.isJsonNull()) {
			return all;
		}
		JsonArray result = new JsonArray();
		for (JsonElement e : all) {
			JsonElement v = e.getAsJsonObject().get(name);
			if (v != null && v.getAsString().equals(value.getAsString())) {
				result.add(e);
			}
		}
		return result;
	}

	/** The games without the stand-in's own typeIds field. */
	private static JsonArray games() {
		JsonArray result = new JsonArray();
		for (JsonElement e : data().getAsJsonArray("games")) {
			JsonObject game = e.getAsJsonObject().deepCopy();
			game.remove("typeIds");
			if (game.has("file") && game.get("file").getAsString().startsWith("/")) {
				game.addProperty("file", StandInServer.get().baseUrl() + game.get("file").getAsString());
			}
			result.add(game);
		}
		return result;
	}

	/** The games in the order of the asked ranking: 1 by downloads, 2 newest first; others as they are. */
	private static JsonArray ranked(JsonArray games, String type) {
		java.util.List<JsonElement> list = new java.util.ArrayList<>();
		games.forEach(list::add);
		if ("1".equals(type)) {
			list.sort(java.util.Comparator.comparingInt(g -> -g.getAsJsonObject().get("gameDownCount").getAsInt()));
		} else if ("2".equals(type)) {
			list.sort(java.util.Comparator.comparingLong(g -> -g.getAsJsonObject().get("updateTime").getAsLong()));
		}
		JsonArray result = new JsonArray();
		list.forEach(result::add);
		return result;
	}

	/** The videos, a video path on this server made a full URL. */
	private static JsonArray videos() {
		JsonArray result = new JsonArray();
		for (JsonElement e : data().getAsJsonArray("videos")) {
			JsonObject video = e.getAsJsonObject().deepCopy();
			if (video.get("videoUrl").getAsString().startsWith("/")) {
				video.addProperty("videoUrl", StandInServer.get().baseUrl() + video.get("videoUrl").getAsString());
			}
			result.add(video);
		}
		return result;
	}

	private static JsonObject game(String gameId) {
		for (JsonElement e : games()) {
			if (e.getAsJsonObject().get("gameId").getAsString().equals(gameId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static StandInServer.Response deviceId(StandInServer.Request request) {
		JsonObject body = body(request);
		// the market sends deviceUniqueId, the statistics registration deviceCode
		String device = String.valueOf(text(body, body.has("deviceUniqueId") ? "deviceUniqueId" : "deviceCode"));
		String id = deviceIds.computeIfAbsent(device, d -> "D" + nextDevice.getAndIncrement());
		JsonObject answer = field("deviceId", id);
		answer.addProperty("channelId", "C1");
		answer.addProperty("capability", "tv");
		return ok(answer);
	}

	private static StandInServer.Response appConfig(StandInServer.Request request) {
		JsonObject answer = field("modules", data().getAsJsonArray("modules"));
		answer.add("startUp", data().get("startUp"));
		return ok(answer);
	}

	/** The update time of every interface, by kind for those the client tracks per kind. */
	private static StandInServer.Response updateInterface(StandInServer.Request request) {
		JsonObject times = data().getAsJsonObject("interfaces");
		JsonArray list = new JsonArray();
		for (Map.Entry<String, JsonElement> e : times.entrySet()) {
			JsonObject info = new JsonObject();
			info.addProperty("name", e.getKey());
			info.add("updateTime", e.getValue());
			JsonArray types = null;
			if (e.getKey().equals("glist")) {
				types = keys(data().getAsJsonArray("types"), "typeId", e.getValue());
			} else if (e.getKey().equals("topicinfo")) {
				types = keys(data().getAsJsonArray("topics"), "topicId", e.getValue());
			} else if (e.getKey().equals("adsbymodel")) {
				types = keys(data().getAsJsonArray("ads"), "modelId", e.getValue());
			}
			if (types != null) {
				info.add("types", types);
			}
			list.add(info);
		}
		JsonObject answer = list(list);
		answer.add("lastTime", data().get("lastTime"));
		return ok(answer);
	}

	private static JsonArray keys(JsonArray entries, String name, JsonElement time) {
		JsonArray keys = new JsonArray();
		java.util.Set<String> seen = new java.util.HashSet<>();
		for (JsonElement e : entries) {
			if (!seen.add(e.getAsJsonObject().get(name).getAsString())) {
				continue;
			}
			JsonObject key = new JsonObject();
			key.add("key", e.getAsJsonObject().get(name));
			key.add("time", time);
			keys.add(key);
		}
		return keys;
	}

	private static StandInServer.Response gamesOfType(StandInServer.Request request) {
		String typeId = text(body(request), "typeId");
		JsonArray result = new JsonArray();
		for (JsonElement e : data().getAsJsonArray("games")) {
			for (JsonElement t : e.getAsJsonObject().getAsJsonArray("typeIds")) {
				if (t.getAsString().equals(typeId)) {
					result.add(game(e.getAsJsonObject().get("gameId").getAsString()));
				}
			}
		}
		return ok(list(result));
	}

	private static StandInServer.Response gameDetail(StandInServer.Request request) {
		JsonArray result = new JsonArray();
		String gameId = text(body(request), "gameId");
		if (gameId != null) {
			for (String id : gameId.split(",")) {
				JsonObject game = game(id.trim());
				if (game != null) {
					result.add(game);
				}
			}
		}
		return ok(list(result));
	}

	private static StandInServer.Response topics(StandInServer.Request request) {
		JsonArray result = new JsonArray();
		for (JsonElement e : data().getAsJsonArray("topics")) {
			JsonObject topic = e.getAsJsonObject().deepCopy();
			topic.remove("gameIds");
			result.add(topic);
		}
		return ok(list(result));
	}

	private static StandInServer.Response topicInfo(StandInServer.Request request) {
		String topicId = text(body(request), "topicId");
		for (JsonElement e : data().getAsJsonArray("topics")) {
			JsonObject topic = e.getAsJsonObject();
			if (topic.get("topicId").getAsString().equals(topicId)) {
				JsonArray games = new JsonArray();
				for (JsonElement id : topic.getAsJsonArray("gameIds")) {
					games.add(game(id.getAsString()));
				}
				JsonObject inner = new JsonObject();
				JsonObject plain = topic.deepCopy();
				plain.remove("gameIds");
				inner.add("topic", plain);
				inner.add("games", games);
				return ok(list(inner));
			}
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("desc", "no topic " + topicId);
		answer.addProperty("code", 6);
		return StandInServer.Response.json(answer.toString());
	}

	private static StandInServer.Response pinyin(StandInServer.Request request) {
		JsonArray result = new JsonArray();
		addPinyin(result, data().getAsJsonArray("games"), 1);
		// the third-party games (other stores'), type 0
		addPinyin(result, BrowseRoutes.thirdGames(), 0);
		return ok(list(result));
	}

	/** One pinyin index entry per game, of the given type (1 the market's games, 0 another store's). */
	private static void addPinyin(JsonArray result, JsonArray games, int type) {
		for (JsonElement e : games) {
			JsonObject game = e.getAsJsonObject();
			JsonObject entry = new JsonObject();
			entry.add("gameId", game.get("gameId"));
			entry.add("gameName", game.get("gameName"));
			entry.add("icon", game.get("minPhoto"));
			entry.addProperty("pinyin", game.get("packageName").getAsString().replaceAll(".*\\.", ""));
			entry.addProperty("type", type);
			result.add(entry);
		}
	}

	/** One ad model holding the ads of the asked model. */
	private static StandInServer.Response ads(StandInServer.Request request) {
		String modelId = text(body(request), "modelId");
		JsonArray ads = new JsonArray();
		for (JsonElement e : data().getAsJsonArray("ads")) {
			if (e.getAsJsonObject().get("modelId").getAsString().equals(modelId)) {
				JsonObject ad = e.getAsJsonObject().deepCopy();
				ad.remove("modelId");
				for (String file : new String[] {"url", "videoUrl"}) {
					if (ad.has(file) && ad.get(file).getAsString().startsWith("/")) {
						ad.addProperty(file, StandInServer.get().baseUrl() + ad.get(file).getAsString());
					}
				}
				ads.add(ad);
			}
		}
		JsonArray models = new JsonArray();
		if (ads.size() > 0) {
			JsonObject model = new JsonObject();
			model.addProperty("id", "M-" + modelId);
			model.addProperty("startTime", 0L);
			model.addProperty("endTime", 4102444800000L);
			model.add("updateTime", data().get("lastTime"));
			model.add("ads", ads);
			models.add(model);
		}
		return ok(list(models));
	}

	/** The newest version, and whether it is newer than the asking one. */
	private static StandInServer.Response version(StandInServer.Request request) {
		JsonObject version = data().getAsJsonObject("version").deepCopy();
		JsonElement asking = body(request).get("versionCode");
		int current = asking == null || asking.isJsonNull() ? 0 : asking.getAsInt();
		version.addProperty("newVersionExist", version.get("versionCode").getAsInt() > current);
		version.addProperty("url", StandInServer.get().baseUrl() + version.get("url").getAsString());
		return ok(version);
	}

	/** Records a user's score of a game (the first one counts); answers the score stored for the game and user. */
	private static StandInServer.Response starScore(StandInServer.Request request) {
		JsonObject body = body(request);
		String gameId = text(body, "gameId");
		String userId = text(body, "userId");
		JsonElement score = body.get("score");
		if (game(gameId) == null || userId == null || score == null || score.isJsonNull()) {
			JsonObject answer = new JsonObject();
			answer.addProperty("desc", "no game " + gameId + " or no user");
			answer.addProperty("code", 6);
			return StandInServer.Response.json(answer.toString());
		}
		ratings.putIfAbsent(gameId + "/" + userId, score.getAsInt());
		JsonObject answer = field("gameId", gameId);
		answer.addProperty("userId", userId);
		answer.addProperty("score", ratings.get(gameId + "/" + userId));
		return ok(answer);
	}

	private static StandInServer.Response downStar(StandInServer.Request request) {
		JsonArray counts = new JsonArray();
		for (JsonElement e : data().getAsJsonArray("games")) {
			JsonObject count = new JsonObject();
			count.add("gameId", e.getAsJsonObject().get("gameId"));
			count.add("downCount", e.getAsJsonObject().get("gameDownCount"));
			count.add("startLevel", e.getAsJsonObject().get("startLevel"));
			counts.add(count);
		}
		return ok(list(counts));
	}

	/** Statistics uploads received, per path (for a test's own check). */
	static int uploads(String path) {
		return uploads.getOrDefault(path, 0);
	}

	private static StandInServer.Response statistics(StandInServer.Request request) {
		uploads.merge(request.path, 1, Integer::sum);
		return ok(new JsonObject());
	}

	private static StandInServer.Response download(StandInServer.Request request) {
		String file = request.param("file");
		String size = request.param("size");
		int n = size == null ? 1024 : Integer.parseInt(size);
		byte[] bytes = new byte[n];
		byte[] name = String.valueOf(file).getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < n; i++) {
			bytes[i] = name.length == 0 ? 0 : name[i % name.length];
		}
		return new StandInServer.Response(200, "application/octet-stream", bytes);
	}
}
