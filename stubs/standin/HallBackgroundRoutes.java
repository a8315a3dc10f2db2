/*
 * Stand-in server routes for the tcltvmarket hall server's background calls: pre-download list,
 * intercepted-input app list, gift packs, notices, and the offline sync lists (third-party
 * categories and games, trailer games, video lessons). Lists come from hall-background-data.json
 * beside this file; gift and notice validity is computed from the current time; lists are filtered
 * and paged by the request's JSON body (HttpReqParams). Answers are {"code":0,"data":...}.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


final class HallBackgroundRoutes {

	private static final long DAY = 24L * 3600 * 1000;
	private static JsonObject data;

	private HallBackgroundRoutes() {
	}

	static void register(StandInServer server) {
		server.route("/hallinterface/installgame.do", request -> {
			StringBuilder packages = new StringBuilder();
			for (JsonElement e : data().getAsJsonArray("preinstalled")) {
				packages.append(packages.length() == 0 ? "" : ",").append(e.getAsString());
			}
			JsonObject pregame = new JsonObject();
			pregame.addProperty("data", packages.toString());
			return ok(pregame);
		});
		server.route("/hallinterface/screengame.do", request -> {
			JsonArray apps = new JsonArray();
			for (JsonElement e : data().getAsJsonArray("interceptApps")) {
				JsonObject app = new JsonObject();
				app.addProperty("packageName", e.getAsString());
				apps.add(app);
			}
			return ok(apps);
		});
		server.route("/hallinterface/gamegift.do", request -> ok(valid("gifts")));
		server.route("/hallinterface/notice.do", request -> ok(valid("notices")));
		server.route("/storeinterface/thirdtypelist.do", request -> ok(data().getAsJsonArray("thirdTypes")));
		server.route("/storeinterface/thirdgamebytypelist.do",
				request -> ok(page(body(request), "thirdGames", "typeId", text(body(request), "gameType"))));
		server.route("/storeinterface/gtrailergame.do", request -> ok(page(body(request), "trailerGames", null, null)));
		server.route("/storeinterface/videolist.do",
				request -> ok(page(body(request), "videos", "videoType", text(body(request), "videoType"))));
	}

	private static synchronized JsonObject data() throws Exception {
		if (data == null) {
			data = StandInServer.data("hall-background-data.json");
		}
		return data;
	}

	/** Entries valid from a day ago until "days" days from now. */
	private static JsonArray valid(String list) throws Exception {
		long now = System.currentTimeMillis();
		JsonArray answer = new JsonArray();
		for (JsonElement e : data().getAsJsonArray(list)) {
			JsonObject entry = e.getAsJsonObject().deepCopy();
			entry.addProperty("startTime", now - DAY);
			entry.addProperty("endTime", now + entry.remove("days").getAsLong() * DAY);
			answer.add(entry);
		}
		return answer;
	}

	/** Entries whose field equals value (all when value is null), one page of pageSize from currentPage (1-based). */
	private static JsonArray page(JsonObject body, String list, String field, String value) throws Exception {
		int page = body.has("currentPage") ? body.get("currentPage").getAsInt() : 1;
		int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : Integer.MAX_VALUE;
		JsonArray answer = new JsonArray();
		int index = 0;
		for (JsonElement e : data().getAsJsonArray(list)) {
			if (value != null && !value.equals(text(e.getAsJsonObject(), field))) {
				continue;
			}
			if (index >= (long) (page - 1) * size && answer.size() < size) {
				answer.add(e.deepCopy());
			}
			index++;
		}
		return answer;
	}

	private static JsonObject body(StandInServer.Request request) {
		String text = request.bodyText().trim();
		JsonElement e = text.isEmpty() ? null : JsonParser.parseString(text);
		return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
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
}
