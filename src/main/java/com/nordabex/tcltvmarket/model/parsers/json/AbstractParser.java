/*
 * Parses a server JSON response into a TaskResult. Gson reads the envelope fields code, msg and
 * data, and only the data part is handed to the subclass's parserInner as a fresh JsonReader; when
 * there is no data key, or the root isn't an object, the whole document is used instead. parseJson
 * reuses parse and copies code, msg and data into a result the caller already holds.
 */
package com.nordabex.tcltvmarket.model.parsers.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.nordabex.tcltvmarket.model.task.TaskResult;

import java.io.StringReader;

/**
 * json 解析器基类. 响应形如 {"code":0,"msg":"...","data":...}; 没有 data 时整个对象即数据
 *
 * @param <T>
 */
public abstract class AbstractParser<T> {

	/** 解析一个 json 值 */
	public abstract T parserInner(JsonReader reader);

	/** 解析整个响应为任务结果, code 不为 0 时不解析数据 */
	public TaskResult<T> parse(String content) {
		TaskResult<T> result = new TaskResult<T>();
		JsonElement root = JsonParser.parseString(content);
		JsonElement data = root;
		int code = TaskResult.OK;
		if (root.isJsonObject()) {
			JsonObject object = root.getAsJsonObject();
			if (object.has("code") && !object.get("code").isJsonNull()) {
				code = object.get("code").getAsInt();
			}
			if (object.has("msg") && !object.get("msg").isJsonNull()) {
				result.setMsg(object.get("msg").getAsString());
			}
			// Without a data key the whole object, code and msg included, becomes the data passed
			// to parserInner.
			if (object.has("data")) {
				data = object.get("data");
			}
		}
		result.setCode(code);
		// Example: {"code":3,"msg":"x"} gives code 3, msg x and null data; {"code":0,"data":null}
		// also leaves data null.
		if (code == TaskResult.OK && data != null && !data.isJsonNull()) {
			// The data subtree is written back to text, so parserInner gets a standalone reader
			// positioned at its first token.
			result.setData(parserInner(new JsonReader(new StringReader(data.toString()))));
		}
		return result;
	}

	/** 解析整个响应, 结果码、提示和数据填入给定的任务结果 */
	public void parseJson(TaskResult<T> result, String content) {
		TaskResult<T> parsed = parse(content);
		// The exception field of the target result is left untouched; only code, msg and data are
		// overwritten.
		result.setCode(parsed.getCode());
		result.setMsg(parsed.getMsg());
		result.setData(parsed.getData());
	}
}
