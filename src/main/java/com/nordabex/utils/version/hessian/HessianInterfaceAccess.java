/*
 * Creates a Hessian client proxy for the remote version service, and turns a call that returns a
 * JSON string into a typed TaskResult by running a callback and parsing the reply with
 * JsonObjectParser.
 */
package com.nordabex.utils.version.hessian;

import com.caucho.hessian.client.HessianProxyFactory;
import com.nordabex.tcltvmarket.model.entity.AutoType;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.utils.version.parser.JsonObjectParser;

public class HessianInterfaceAccess {

	/**
	 * 获得通用接口对象
	 */
	public CommonInterface getCommonInterface(String urlPath) throws Exception {
		HessianProxyFactory factory = new HessianProxyFactory();
		factory.setDebug(false);
		// Reads wait at most 5000 ms before failing.
		factory.setReadTimeout(5000);
		factory.setHessian2Reply(false);
		CommonInterface mInterface = null;
		mInterface = (CommonInterface) factory.create(CommonInterface.class,
				urlPath, this.getClass().getClassLoader());
		return mInterface;
	}

	/**
	 * 自动解析单一对象
	 * 
	 * @param hessianCallback
	 * @param clazz
	 * @return 解析结果，请求返回null时为null
	 */
	public static <T extends AutoType> TaskResult<T> doObjectRequest(
			HessianCallback hessianCallback, Class<T> clazz) {
		TaskResult<T> taskResult = new TaskResult<T>();
		try {
			String m_string = hessianCallback.doHessianRequest();
			// A null reply yields a null result, not an empty TaskResult, so callers must check
			// for null.
			if (m_string == null) {
				taskResult = null;
			} else {
				JsonObjectParser<T> parser = new JsonObjectParser<T>(clazz);
				parser.parseJson(taskResult, m_string);
			}
		} catch (Exception e) {
			// Errors from the request or from parsing are stored as code 2 instead of being
			// thrown.
			taskResult.setCode(2);
			taskResult.setException(e);
			taskResult.setMsg("请求失败！");
		}
		return taskResult;
	}

	public interface HessianCallback {
		String doHessianRequest() throws Exception;
	}
}
