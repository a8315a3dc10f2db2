/*
 * Stand-in server routes for tvmarket's browsing calls (categories, ranking, topics, search, videos, recommendations, lucky draw).
 * The lucky draw: rewardInfo names the prize list and the prize drawn for the user today; getReward hands it out once per user
 * and day. thirdgamebyids answers the third-party games (other stores' games, with their download sources) of the
 * asked ids. Data: stubs/standin/browse-data.json.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BrowseRoutes {

	/** userId -> the day of the user's last claimed prize. */
	private static final Map<Integer, LocalDate> claimed = new ConcurrentHashMap<>();
	private static JsonObject data;

	private BrowseRoutes() {
	}

	static void register(StandInServer server) {
		server.route("/myuser/rewardInfo.do", BrowseRoutes::rewardInfo);
		server.route("/myuser/getReward.do", BrowseRoutes::getReward);
		server.route("/atetinterface/thirdgamebyids.do", BrowseRoutes::thirdGames);
	}

	/** Whether the user has claimed a prize today (for tests). */
	public static boolean claimedToday(int userId) {
		return LocalDate.now().equals(claimed.get(userId));
	}

	private static synchronized JsonObject data() {
		if (data == null) {
			try {
				data = StandInServer.data("browse-data.json");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return data;
	}

	/** The third-party games of the data file (the market's search lists them too). */
	static com.google.gson.JsonArray thirdGames() {
		return data().getAsJsonArray("thirdGames");
	}

	/** The body is the user id alone (rewardInfo) or an object with "userId". */
	private static JsonElement body(StandInServer.Request request) {
		String text = request.bodyText().trim();
		return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
	}

	private static int userId(JsonElement body) {
		if (body.isJsonPrimitive()) {
			return body.getAsInt();
		}
		JsonElement id = body.getAsJsonObject().get("userId");
		return id == null || id.isJsonNull() ? 0 : id.getAsInt();
	}

	private static StandInServer.Response answer(int code, String desc, JsonObject answer) {
		answer.addProperty("code", code);
		answer.addProperty("desc", desc);
		return StandInServer.Response.json(answer.toString());
	}

	/** The prize list and today's prize of the user: one of the list, picked by user and day. */
	private static StandInServer.Response rewardInfo(StandInServer.Request request) {
		int userId = userId(body(request));
		JsonObject answer = new JsonObject();
		answer.add("rewardList", data().getAsJsonArray("rewards"));
		int size = data().getAsJsonArray("rewards").size();
		int index = (int) ((userId + LocalDate.now().toEpochDay()) % size);
		answer.addProperty("rewardId", data().getAsJsonArray("rewards").get(index).getAsJsonObject().get("rewardId").getAsString());
		return answer(0, "", answer);
	}

	/** Hands out the prize: 13002 when the user already has one today, 24 for an unknown prize or user. */
	private static StandInServer.Response getReward(StandInServer.Request request) {
		JsonElement body = body(request);
		int userId = userId(body);
		JsonElement rewardId = body.isJsonObject() ? body.getAsJsonObject().get("rewardId") : null;
		boolean known = false;
		for (JsonElement reward : data().getAsJsonArray("rewards")) {
			known |= rewardId != null && !rewardId.isJsonNull()
					&& rewardId.getAsString().equals(reward.getAsJsonObject().get("rewardId").getAsString());
		}
		if (userId <= 0 || !known) {
			return answer(24, "没有这个奖品", new JsonObject());
		}
		synchronized (claimed) {
			if (LocalDate.now().equals(claimed.get(userId))) {
				return answer(13002, "今天已经抽过奖了", new JsonObject());
			}
			claimed.put(userId, LocalDate.now());
		}
		return answer(0, "领奖成功", new JsonObject());
	}

	/** The third-party games whose ids are in "gameIds" (comma separated), in the data file's order. */
	private static StandInServer.Response thirdGames(StandInServer.Request request) {
		JsonElement ids = body(request).getAsJsonObject().get("gameIds");
		java.util.List<String> wanted = java.util.Arrays.asList(ids == null || ids.isJsonNull() ? new String[0] : ids.getAsString().split(","));
		com.google.gson.JsonArray games = new com.google.gson.JsonArray();
		for (JsonElement game : data().getAsJsonArray("thirdGames")) {
			if (wanted.contains(game.getAsJsonObject().get("gameId").getAsString())) {
				games.add(game);
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("data", games);
		return answer(0, "", answer);
	}
}
