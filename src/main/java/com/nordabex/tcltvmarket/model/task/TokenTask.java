/*
 * Fetches a token from the user server. startGetToken registers the caller's listener and starts
 * task type 3005. The inner listener then builds a timestamped TokenReq in the background, posts
 * it as JSON through HttpApi with three alternative server URLs, and hands the returned data to
 * that TokenListener.
 */
package com.nordabex.tcltvmarket.model.task;

import android.content.Context;

import com.google.gson.Gson;
import com.nordabex.tcltvmarket.app.IPPort;
import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.entity.user.TokenReq;
import com.nordabex.tcltvmarket.utils.DebugTool;

public class TokenTask{
	private Context context;
	
	AsynTaskListener<TokenReq> taskListener = new ButtonFocusListener(this);

	long requestTime;
	
	TokenListener tokenListener;
	
	public TokenTask(Context context) {
	    this.context = context;
	}

	/** 将请求对象序列化为 json 字节 */
	static byte[] toJsonBytes(Object o) {
		String s = new Gson().toJson(o);
		DebugTool.debug("MARKET_PRODUCT", "发送请求的gson：" + s);
		return s.getBytes();
	}

	/** 构造带当前时间的 token 请求，并记录请求时间 */
	static TokenReq buildTokenReq(TokenTask task) {
		TokenReq req = new TokenReq();
		// The same timestamp is kept on the task and sent in the request.
		task.requestTime = System.currentTimeMillis();
		req.setTime(task.requestTime);
		return req;
	}

	public void startGetToken(TaskManager taskManager, TokenListener listener){
		// The listener is stored before the task starts because onResult reads it later; a second
		// call replaces it.
		this.tokenListener = listener;
		// Any task under type 3005 is cancelled before a new one is started under the same type.
		taskManager.cancelTask(3005);
		taskManager.startTask(taskListener, 3005);
	}
	
	public interface TokenListener{
		void onResult(TokenReq result);
	}
	
	/** token 请求的任务回调 */
	private static class ButtonFocusListener implements AsynTaskListener<TokenReq> {
		private final TokenTask task;

		ButtonFocusListener(TokenTask task) {
			this.task = task;
		}

		@Override
		public boolean preExecute(BaseTask<TokenReq> baseTask, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<TokenReq> doTaskInBackground(Integer taskType) {
			String json = new String(toJsonBytes(buildTokenReq(task)));
			return HttpApi.getObject(IPPort.BASE_GAMEBOX_SEVER_USER + "/myuser/" + UrlConstant.TOKEN,
					IPPort.BASE_GAMEBOX_SEVER_USER2 + "/myuser/" + UrlConstant.TOKEN,
					IPPort.BASE_GAMEBOX_SEVER_USER3 + "/myuser/" + UrlConstant.TOKEN, TokenReq.class, json);
		}

		@Override
		public void onResult(Integer taskType, TaskResult<TokenReq> result) {
			// With no listener set, the result is dropped.
			if (task.tokenListener != null) {
				task.tokenListener.onResult(result.getData());
			}
		}
	}
}
