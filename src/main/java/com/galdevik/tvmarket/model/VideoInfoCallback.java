/*
 * Handles a video list response: on code 0 each video is stamped with the requested type, saved
 * through DaoManager and returned as the result data. Other codes go to setErrorCode.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.VideoInfoResp;
import com.galdevik.tvmarket.entity.dao.VideoInfo;

import java.util.List;

final class VideoInfoCallback extends ApiRequestTask {

	final String videoType;
	
	final Context context;
	
	VideoInfoCallback(Context context, RequestConfig request,
			RequestCallback callback, String videoType, Context ctx) {
		super(context, request, callback);
		this.videoType = videoType;
		// The DAO save uses this second context, not the one passed to the superclass.
		this.context = ctx;
	}

	@Override
	public void onSuccess(Object response) {
		VideoInfoResp resp = (VideoInfoResp) response;
		AppLog.logResponse(resp.toString());
		int code = resp.getCode();
		if (code == 0) {
			List<VideoInfo> list = resp.getData();
			for(VideoInfo i : list){
				i.setVideoType(videoType);
			}
			DaoManager.saveVideoInfos(context, list);
			result.setCode(0);
			result.setData(list);
				
		} else {
			setErrorCode(code);
		}
	}

}
