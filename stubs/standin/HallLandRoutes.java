/*
 * Stand-in server routes for the tcltvmarket screens of the land/manage packages (my games,
 * downloads, keyword search): answers computed from hall-land-data.json and the request.
 * - /gamebox/thirdgamenamelist.do: the hot keywords of the keyword search, the names of the
 *   third-party games (hall-background-data.json "thirdGames") with their ids and package names.
 * - /hallgame/<gameId>.apk: a game's package, a zip made from the game (its package name and version,
 *   the entries named in "packageFiles"); /hallgame/<gameId>.zip: its data pack, a zip holding that
 *   package as <packageName>.apk and the data files named in "dataPackFiles". Games are those of
 *   hall-data.json "games" and hall-background-data.json "thirdGames"; another id answers 404.
 * - the landscape home: /tvgame/adimgs.do (the banner ads of hall-data.json "ads"), /tvgame/hsgames.do (the
 *   chosen games: hall-data.json "games"), /hallinterface/gameversion.do (the newest version of each asked
 *   package, "packageName" comma separated, from hall-data.json "games").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class HallLandRoutes {

	private HallLandRoutes() {
	}

	static void register(StandInServer server) {
		server.route("/gamebox/thirdgamenamelist.do", HallLandRoutes::keywords);
		server.route("/hallgame/", HallLandRoutes::gamePackage);
		server.route("/tvgame/adimgs.do", HallLandRoutes::ads);
		server.route("/tvgame/hsgames.do", HallLandRoutes::chosenGames);
		server.route("/hallinterface/gameversion.do", HallLandRoutes::gameVersions);
	}

	private static JsonObject read(String file) throws IOException {
		return StandInServer.data(file);
	}

	private static StandInServer.Response ok(JsonElement data) {
		JsonObject result = new JsonObject();
		result.addProperty("code", 0);
		result.add("data", data);
		return StandInServer.Response.json(result.toString());
	}

	private static StandInServer.Response ads(StandInServer.Request request) throws Exception {
		JsonArray answer = new JsonArray();
		for (JsonElement e : read("hall-data.json").getAsJsonArray("ads")) {
			JsonObject ad = e.getAsJsonObject().deepCopy();
			ad.addProperty("url", StandInServer.get().baseUrl() + "/hallimg/ad" + ad.get("gameId").getAsString() + ".png");
			answer.add(ad);
		}
		return ok(answer);
	}

	private static StandInServer.Response chosenGames(StandInServer.Request request) throws Exception {
		JsonArray answer = new JsonArray();
		for (JsonElement e : read("hall-data.json").getAsJsonArray("games")) {
			JsonObject game = e.getAsJsonObject().deepCopy();
			String icon = StandInServer.get().baseUrl() + "/hallimg/icon" + game.get("gameId").getAsString() + ".png";
			game.addProperty("minPhoto", icon);
			game.addProperty("middlePhoto", icon);
			game.remove("imgs");
			answer.add(game);
		}
		return ok(answer);
	}

	private static StandInServer.Response gameVersions(StandInServer.Request request) throws Exception {
		String text = request.bodyText().trim();
		JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
		Set<String> asked = new HashSet<>();
		if (body.has("packageName") && !body.get("packageName").isJsonNull()) {
			asked.addAll(Arrays.asList(body.get("packageName").getAsString().split(",")));
		}
		JsonArray answer = new JsonArray();
		for (JsonElement e : read("hall-data.json").getAsJsonArray("games")) {
			JsonObject game = e.getAsJsonObject();
			if (asked.contains(game.get("packageName").getAsString())) {
				JsonObject version = new JsonObject();
				version.addProperty("gameId", game.get("gameId").getAsString());
				version.addProperty("gameName", game.get("gameName").getAsString());
				version.addProperty("packageName", game.get("packageName").getAsString());
				version.addProperty("versionCode", game.get("versionCode").getAsInt());
				version.addProperty("versionName", game.get("versionName").getAsString());
				answer.add(version);
			}
		}
		return ok(answer);
	}

	private static StandInServer.Response keywords(StandInServer.Request request) throws Exception {
		JsonArray answer = new JsonArray();
		for (JsonElement e : read("hall-background-data.json").getAsJsonArray("thirdGames")) {
			JsonObject game = e.getAsJsonObject();
			JsonObject keyword = new JsonObject();
			keyword.addProperty("gameName", game.get("gameName").getAsString());
			keyword.addProperty("gameId", game.get("gameId").getAsString());
			keyword.addProperty("packageName", game.get("packageName").getAsString());
			answer.add(keyword);
		}
		return ok(answer);
	}

	private static JsonObject game(String id) throws IOException {
		JsonArray all = new JsonArray();
		all.addAll(read("hall-data.json").getAsJsonArray("games"));
		all.addAll(read("hall-background-data.json").getAsJsonArray("thirdGames"));
		for (JsonElement e : all) {
			if (e.getAsJsonObject().get("gameId").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static StandInServer.Response gamePackage(StandInServer.Request request) throws Exception {
		String name = request.path.substring("/hallgame/".length());
		int dot = name.lastIndexOf('.');
		JsonObject game = dot > 0 ? game(name.substring(0, dot)) : null;
		String kind = dot > 0 ? name.substring(dot + 1) : "";
		if (game == null || !(kind.equals("apk") || kind.equals("zip"))) {
			return new StandInServer.Response(404, "text/plain", "no such package".getBytes(StandardCharsets.UTF_8));
		}
		JsonObject data = read("hall-land-data.json");
		byte[] apk = packageOf(game, data.getAsJsonArray("packageFiles"));
		if (kind.equals("apk")) {
			return new StandInServer.Response(200, "application/vnd.android.package-archive", apk);
		}
		String packageName = game.get("packageName").getAsString();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			put(zip, packageName + ".apk", apk);
			for (JsonElement e : data.getAsJsonArray("dataPackFiles")) {
				put(zip, e.getAsString(), (packageName + " " + e.getAsString() + "\n").getBytes(StandardCharsets.UTF_8));
			}
		}
		return new StandInServer.Response(200, "application/zip", bytes.toByteArray());
	}

	/** The game's package: each entry holds the package name and version. */
	private static byte[] packageOf(JsonObject game, JsonArray entries) throws IOException {
		String text = "package=" + game.get("packageName").getAsString() + "\nversionCode="
				+ game.get("versionCode").getAsString() + "\nversionName=" + game.get("versionName").getAsString() + "\n";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (JsonElement e : entries) {
				put(zip, e.getAsString(), text.getBytes(StandardCharsets.UTF_8));
			}
		}
		return bytes.toByteArray();
	}

	private static void put(ZipOutputStream zip, String name, byte[] content) throws IOException {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(content);
		zip.closeEntry();
	}
}
