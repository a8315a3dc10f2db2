/*
 * Stand-in server routes for tvmarket's my-games, game detail and self-update calls: the game
 * version check (gameversion), the pre-installed games (installgame), and the game files from
 * stubs/standin/mygame-files/ (one file as it is, or a game pack by its name: a zip with the game's
 * APK and data files, as listed in mygame-data.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class MyGameRoutes {

	private static final String ROOT = "/atetinterface/";

	private static final Path FILES = Paths.get("stubs/standin/mygame-files");

	private static JsonObject data;

	private MyGameRoutes() {
	}

	static void register(StandInServer server) {
		server.route(ROOT + "gameversion.do", MyGameRoutes::gameVersion);
		server.route(ROOT + "installgame.do", MyGameRoutes::preinstalled);
		server.route("/mygame/files/", MyGameRoutes::file);
		server.route("/mygame/pack/", MyGameRoutes::pack);
	}

	private static synchronized JsonObject data() {
		if (data == null) {
			try {
				data = StandInServer.data("mygame-data.json");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return data;
	}

	private static JsonObject body(StandInServer.Request request) {
		String text = request.bodyText();
		return text.trim().startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
	}

	private static StandInServer.Response ok(JsonObject answer) {
		answer.addProperty("code", 0);
		return StandInServer.Response.json(answer.toString());
	}

	/** The newest versions of the asked games ("packageNames", comma separated). */
	private static StandInServer.Response gameVersion(StandInServer.Request request) {
		JsonElement asked = body(request).get("packageNames");
		Set<String> names = new HashSet<>();
		if (asked != null && !asked.isJsonNull()) {
			names.addAll(Arrays.asList(asked.getAsString().split(",")));
		}
		JsonArray result = new JsonArray();
		for (JsonElement e : data().getAsJsonArray("versions")) {
			if (names.contains(e.getAsJsonObject().get("packageName").getAsString())) {
				result.add(e);
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("data", result);
		return ok(answer);
	}

	/** The games to install on a new device, comma separated. */
	private static StandInServer.Response preinstalled(StandInServer.Request request) {
		StringBuilder names = new StringBuilder();
		for (JsonElement e : data().getAsJsonArray("preinstalled")) {
			names.append(names.length() > 0 ? "," : "").append(e.getAsString());
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("data", names.toString());
		return ok(answer);
	}

	/** /mygame/files/NAME: the file NAME of the folder. */
	private static StandInServer.Response file(StandInServer.Request request) throws Exception {
		Path file = FILES.resolve(request.path.substring(request.path.indexOf("/mygame/files/") + 14));
		if (!Files.isRegularFile(file)) {
			return new StandInServer.Response(404, "text/plain", new byte[0]);
		}
		return new StandInServer.Response(200, "application/octet-stream", Files.readAllBytes(file));
	}

	/** /mygame/pack/NAME.zip: the pack's APK and data files in one zip. */
	private static StandInServer.Response pack(StandInServer.Request request) throws Exception {
		String name = request.path.substring(request.path.lastIndexOf('/') + 1);
		String packName = name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name;
		JsonObject pack = data().getAsJsonObject("packs").getAsJsonObject(packName);
		if (pack == null) {
			return new StandInServer.Response(404, "text/plain", new byte[0]);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			String apk = pack.get("apk").getAsString();
			zip.putNextEntry(new ZipEntry(apk));
			zip.write(Files.readAllBytes(FILES.resolve(apk)));
			zip.closeEntry();
			for (JsonElement e : pack.getAsJsonArray("data")) {
				zip.putNextEntry(new ZipEntry(e.getAsString()));
				zip.write(Files.readAllBytes(FILES.resolve(e.getAsString())));
				zip.closeEntry();
			}
		}
		return new StandInServer.Response(200, "application/zip", bytes.toByteArray());
	}
}
