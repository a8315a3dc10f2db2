/*
 * Sends JSON request bodies to the server through the shared HttpClient and turns the reply into a
 * TaskResult. Each call gets up to three alternative urls and falls back from one to the next. The
 * text of the first successful response goes to a JSON parser: a single-object parser for
 * getObject, or an array parser wrapping it for getList. Every failure along the way, network or
 * parse, ends up as an ERROR result and is never thrown to the caller.
 */
package com.nordabex.tcltvmarket.model.net.http;

import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.model.entity.AutoType;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.parsers.json.AbstractParser;
import com.nordabex.tcltvmarket.model.parsers.json.JsonArrayParser;
import com.nordabex.tcltvmarket.model.parsers.json.JsonObjectParser;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.utils.DebugTool;

import java.nio.charset.Charset;

/**
 * 大厅接口请求: 每个接口有三个地址, 依次尝试, 前一个失败才请求下一个
 */
public class HttpApi {

	private static final String TAG = "HttpApi";

	/**
	 * 依次向三个地址 POST, 返回第一个成功的响应; 都失败时抛出最后一个异常
	 */
	public static HttpClient.Response getHttpPost1(String url1, String url2, String url3, byte[] body) throws Exception {
		// Holds the most recent failure so that, once every url has failed, the caller sees why
		// the last one failed.
		Exception last = null;
		for (String url : new String[] { url1, url2, url3 }) {
			// A null url counts as absent and is skipped, so callers may pass only one or two
			// addresses.
			if (url == null) {
				continue;
			}
			try {
				// Returns at once on the first success. If url1 fails with an IOException and url2
				// succeeds, url3 is never contacted.
				return getHttpPost1(url, body);
			} catch (Exception e) {
				DebugTool.info(TAG, "request failed " + url + " : " + e);
				last = e;
			}
		}
		throw last;
	}

	public static HttpClient.Response getHttpPost1(String url, byte[] body) throws Exception {
		return BaseApplication.getHttpClient().post(url, body);
	}

	/** 请求单个对象 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T extends AutoType> TaskResult<T> getObject(String url1, String url2, String url3, Class<T> cls, String jsonParam) {
		return request(url1, url2, url3, new JsonObjectParser(cls), jsonParam);
	}

	/** 请求对象列表 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T extends AutoType> TaskResult<Group<T>> getList(String url1, String url2, String url3, Class<T> cls, String jsonParam) {
		// The array parser's result type does not line up with Group<T> at compile time, so the
		// result is cast through the raw TaskResult type.
		return (TaskResult) request(url1, url2, url3, new JsonArrayParser(new JsonObjectParser(cls)), jsonParam);
	}

	private static <T> TaskResult<T> request(String url1, String url2, String url3, AbstractParser<T> parser, String jsonParam) {
		TaskResult<T> result;
		try {
			// A null jsonParam gives a null body, which HttpClient.post sends as an empty POST.
			byte[] body = jsonParam == null ? null : jsonParam.getBytes(Charset.forName("UTF-8"));
			String content = getHttpPost1(url1, url2, url3, body).asString();
			// The log always names url1, even when url2 or url3 gave the answer.
			DebugTool.debug(TAG, url1 + " -> " + content);
			result = parser.parse(content);
		} catch (Exception e) {
			// Any exception becomes an ERROR result that carries the exception and a fixed
			// message, so callers check the code rather than catch.
			result = new TaskResult<T>();
			result.setCode(TaskResult.ERROR);
			result.setException(e);
			result.setMsg("请求失败！");
		}
		return result;
	}
}
