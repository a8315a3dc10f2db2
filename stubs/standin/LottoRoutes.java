/*
 * Stand-in server routes for the lottery (big wheel) server of com.ralsadex.gamecenter.lotto.lib.
 * The current game (awards and tasks) comes from lotto-data.json beside this file; each task's game
 * package addresses (apkurlatet, apkurlt2) are this server's /hallgame/<atetgameid or gameid>.apk.
 * Play times, task results and winnings are kept in memory per device (form parameter "did"). A draw
 * picks an award of the game by its probability among the awards that have any left; a task of the
 * current game (bigwheelgameid) pays one play, once per device. A test gives a device an award with
 * its own win(did, awardId) call.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class LottoRoutes {

	private static final String ROOT = "/gamecenter/game/";

	/** Per device: its play-times record and its winnings. */
	private static final Map<String, JsonObject> playTimes = new HashMap<>();
	private static final Map<String, JsonArray> winnings = new HashMap<>();
	private static final Random random = new Random();
	private static JsonObject game;

	private LottoRoutes() {
	}

	static void register(StandInServer server) {
		server.route(ROOT + "getCurrentBigWheelGame", request -> StandInServer.Response.json(currentGame().toString()));
		server.route(ROOT + "getCurrentDeviceBigWheelGamePlayerPlayTimes",
				request -> StandInServer.Response.json(playTimes(device(request)).toString()));
		server.route(ROOT + "bigWhellGameLottery", LottoRoutes::draw);
		server.route(ROOT + "handleBigWheelGameTask", LottoRoutes::handleTask);
		server.route(ROOT + "getMyWinningResultList",
				request -> StandInServer.Response.json(winnings(device(request)).toString()));
	}

	private static synchronized JsonObject game() throws Exception {
		if (game == null) {
			game = StandInServer.data("lotto-data.json");
		}
		return game;
	}

	/** The game with its tasks' package addresses on this server. */
	private static synchronized JsonObject currentGame() throws Exception {
		JsonObject answer = game().deepCopy();
		String base = StandInServer.get().baseUrl() + "/hallgame/";
		for (JsonElement e : answer.getAsJsonArray("bigwheelgametasklist")) {
			JsonObject task = e.getAsJsonObject();
			task.addProperty("apkurlatet", base + task.get("atetgameid").getAsString() + ".apk");
			task.addProperty("apkurlt2", base + task.get("gameid").getAsString() + ".apk");
		}
		return answer;
	}

	private static String device(StandInServer.Request request) {
		String did = request.param("did");
		return did != null ? did : String.valueOf(request.param("mac"));
	}

	private static synchronized JsonObject playTimes(String did) throws Exception {
		JsonObject record = playTimes.get(did);
		if (record == null) {
			record = new JsonObject();
			record.addProperty("id", "pt-" + (playTimes.size() + 1));
			record.addProperty("did", did);
			record.addProperty("bigwheelgameid", game().get("id").getAsString());
			record.addProperty("bigwheelgamename", game().get("name").getAsString());
			record.addProperty("playtimes", game().get("deaultluckytimes").getAsInt());
			record.add("bigwheelgametaskpalyedresultlist", new JsonArray());
			playTimes.put(did, record);
		}
		return record;
	}

	private static synchronized JsonArray winnings(String did) {
		return winnings.computeIfAbsent(did, k -> new JsonArray());
	}

	private static synchronized StandInServer.Response draw(StandInServer.Request request) throws Exception {
		String did = device(request);
		JsonObject record = playTimes(did);
		int left = record.get("playtimes").getAsInt();
		if (left <= 0) {
			return refuse("no play times left");
		}
		JsonObject award = pick();
		if (award == null) {
			return refuse("no awards left");
		}
		record.addProperty("playtimes", left - 1);
		return StandInServer.Response.json(award(did, request.param("mac"), award).toString());
	}

	/** A test's own call: the device wins the award (as by a draw, without using a play). */
	public static synchronized void win(String did, String awardId) throws Exception {
		for (JsonElement e : game().getAsJsonArray("bigwheelgameawardlist")) {
			if (e.getAsJsonObject().get("id").getAsString().equals(awardId)) {
				award(did, null, e.getAsJsonObject());
			}
		}
	}

	/** Hands the award to the device: one less left, a winning of the device. */
	private static JsonObject award(String did, String mac, JsonObject award) {
		award.addProperty("remainamount", award.get("remainamount").getAsInt() - 1);
		JsonArray mine = winnings(did);
		JsonObject result = new JsonObject();
		result.addProperty("id", did + "-" + (mine.size() + 1));
		result.addProperty("did", did);
		result.addProperty("mac", mac);
		result.add("simplebigwheelgameaward", award.deepCopy());
		boolean material = "MATERIAL".equals(award.get("type").getAsString());
		// a material award waits to be handed out; a virtual one is given by its redeem code
		result.addProperty("status", material ? "NOT_AWARDED" : "AWARDED");
		if (material) {
			result.addProperty("awardedcode", String.format("%06d", random.nextInt(1000000)));
		} else {
			result.addProperty("redeemcode", Long.toString(Math.abs(random.nextLong()), 36).toUpperCase());
		}
		result.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		mine.add(result);
		return result;
	}

	/** An award with any left, chosen by probability among those. */
	private static JsonObject pick() throws Exception {
		double total = 0;
		for (JsonElement e : game().getAsJsonArray("bigwheelgameawardlist")) {
			JsonObject a = e.getAsJsonObject();
			if (a.get("remainamount").getAsInt() > 0) {
				total += a.get("probability").getAsDouble();
			}
		}
		double r = random.nextDouble() * total;
		JsonObject last = null;
		for (JsonElement e : game().getAsJsonArray("bigwheelgameawardlist")) {
			JsonObject a = e.getAsJsonObject();
			if (a.get("remainamount").getAsInt() > 0) {
				last = a;
				r -= a.get("probability").getAsDouble();
				if (r < 0) {
					return a;
				}
			}
		}
		return last;
	}

	private static synchronized StandInServer.Response handleTask(StandInServer.Request request) throws Exception {
		if (!game().get("id").getAsString().equals(request.param("bigwheelgameid"))) {
			return refuse("not the current game");
		}
		String taskId = request.param("bigwheelgametaskid");
		JsonObject task = null;
		for (JsonElement e : game().getAsJsonArray("bigwheelgametasklist")) {
			if (e.getAsJsonObject().get("id").getAsString().equals(taskId)) {
				task = e.getAsJsonObject();
			}
		}
		if (task == null) {
			return refuse("no such task");
		}
		JsonObject record = playTimes(device(request));
		JsonArray results = record.getAsJsonArray("bigwheelgametaskpalyedresultlist");
		for (JsonElement e : results) {
			if (e.getAsJsonObject().get("bigwheelgametaskid").getAsString().equals(taskId)) {
				return refuse("task already done");
			}
		}
		JsonObject result = new JsonObject();
		result.addProperty("id", record.get("id").getAsString() + "-" + taskId);
		result.addProperty("bigwheelgameplayerplaytimesid", record.get("id").getAsString());
		result.addProperty("bigwheelgametaskid", taskId);
		result.addProperty("status", "FINISHED");
		result.addProperty("index", task.get("index").getAsInt());
		results.add(result);
		record.addProperty("playtimes", record.get("playtimes").getAsInt() + 1);
		return StandInServer.Response.json(record.toString());
	}

	private static StandInServer.Response refuse(String why) {
		return new StandInServer.Response(403, "text/plain; charset=utf-8", why.getBytes(StandardCharsets.UTF_8));
	}
}
