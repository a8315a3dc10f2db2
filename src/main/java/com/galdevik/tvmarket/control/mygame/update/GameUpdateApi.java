/*
 * Sends a JSON body by POST to up to three addresses in turn and turns the first readable JSON
 * answer into a LoadResult. requestGroup maps the "data" array element by element to a class, and
 * requestData maps the whole answer object. Both share the private post loop, which sets the
 * result's error code from the answer's "code" or stores the exception of each failed address.
 * Data is set only when an answer came and its code is 0, so callers check the error code before
 * reading the data.
 */
package com.galdevik.tvmarket.control.mygame.update;

import com.galdevik.tvmarket.control.mygame.loader.LoadResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Blocking JSON POSTs of the game update requests, run on a loader's worker thread: the first
 * address that answers is used, then the backup and the secondary one. The answer is
 * {"code":0,"data":...}; a code other than 0 is the result's error code.
 */
public final class GameUpdateApi {

	private GameUpdateApi() {
	}

	/** "data" is a list of {@code type}. */
	public static <T> LoadResult<List<T>> requestGroup(String url, String backupUrl, String secondaryUrl, Class<T> type,
			String json) {
		LoadResult<List<T>> result = new LoadResult<List<T>>();
		JsonObject answer = post(result, json, url, backupUrl, secondaryUrl);
		// A null answer means every address failed, and a non-zero code leaves the data unset, so
		// the caller sees only the error.
		if (answer != null && result.getErrorCode() == 0) {
			// The list is set even when "data" is missing or is not an array, so a code of 0 with
			// no data gives an empty list, not null.
			List<T> list = new ArrayList<T>();
			JsonElement data = answer.get("data");
			if (data != null && data.isJsonArray()) {
				Gson gson = new Gson();
				for (JsonElement e : (JsonArray) data) {
					list.add(gson.fromJson(e, type));
				}
			}
			result.setData(list);
		}
		return result;
	}

	/** The whole answer is a {@code type}. */
	public static <T> LoadResult<T> requestData(String url, String backupUrl, String secondaryUrl, Class<T> type,
			String json) {
		LoadResult<T> result = new LoadResult<T>();
		JsonObject answer = post(result, json, url, backupUrl, secondaryUrl);
		if (answer != null && result.getErrorCode() == 0) {
			// The whole object, "code" included, is mapped, so Gson fills only those fields of
			// type whose names match the answer's keys.
			result.setData(new Gson().fromJson(answer, type));
		}
		return result;
	}

	/**
	 * Tries the urls in order. Any exception moves on to the next url after being stored with
	 * setError: a null or bad url, a timeout, an error status thrown by getInputStream, a non-JSON
	 * body or a non-number code.
	 */
	private static JsonObject post(LoadResult<?> result, String json, String... urls) {
		for (String url : urls) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				// Each address can block for 10 s while connecting, plus up to 10 s for every read
				// that stalls.
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = connection.getOutputStream();
				out.write(json.getBytes("UTF-8"));
				out.close();
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				// read returns -1 at the end of the stream and never 0 with a non-empty buffer, so
				// the loop stops only at the end.
				while ((n = in.read(buffer)) > 0) {
					bytes.write(buffer, 0, n);
				}
				in.close();
				connection.disconnect();
				// getAsJsonObject throws when the answer is an array or a bare value, and that
				// counts as a failed address.
				JsonObject answer = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
				// A missing "code" counts as success (0).
				result.setErrorCode(answer.has("code") ? answer.get("code").getAsInt() : 0);
				return answer;
			} catch (Exception e) {
				result.setError(e);
			}
		}
		return null;
	}
}
