/*
 * Stand-in server routes for tvmarket's promotions, gifts, integral shop and task calls (per-user state in memory).
 * Stand-in for the market's user server (/myuser/integral.do): the task centre's task list and the
 * reward of a finished task.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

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

	private AccountRoutes() {
	}

	static void register(StandInServer server) {
		server.route("/myuser/integral.do", AccountRoutes::integral);
	}

	/** Marks a task as finished for a user, as the server does when the user has done it (for a test's own call). */
	public static void finishTask(int userId, String taskId) {
		FINISHED.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet()).add(taskId);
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
