/*
 * Turns download-finished and download-error broadcasts into short toasts for the owning
 * DownloadService. It reads a FileDownInfo from the intent extras and takes its attached object as
 * the MyGameInfo whose name goes into the message. The message text comes from a string resource
 * or the error extra, and a ToastTask posted to the service's handler shows it.
 */
package com.galdevik.tvmarket.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdevik.tvmarket.StringIds;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.model.net.http.download.FileDownInfo;

/**
 * 下载完成与下载出错的接收器
 */
final class DownloadReceiver extends BroadcastReceiver {

    final DownloadService service;

    DownloadReceiver(DownloadService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String action = intent.getAction();
            // Broadcasts without a fileDownInfo extra are ignored; the extra's attached object
            // must be a MyGameInfo, or the cast throws and is caught below.
            FileDownInfo fileDownInfo = (FileDownInfo) intent.getSerializableExtra("fileDownInfo");
            if (fileDownInfo != null) {
                MyGameInfo gameInfo = (MyGameInfo) fileDownInfo.getObject();
                if (action.equals("com.galdevik.tvmarket.onDownloadFinish")) {
                    //提示下载完成
                    String message = gameInfo.getName() + " " + service.resources.getText(StringIds.downloadFinished);
                    service.handler.post(new ToastTask(service, message));
                } else if (action.equals("com.galdevik.tvmarket.onDownloadError")) {
                    //提示错误信息
                    String errMsg = intent.getStringExtra("errMsgKey");
                    // A non-empty errMsgKey extra is shown as is; a null or empty one falls back
                    // to the game name plus the generic error text.
                    String message = (errMsg != null && errMsg.length() > 0) ? errMsg : gameInfo.getName() + " " + service.resources.getText(StringIds.errMsg);
                    service.handler.post(new ToastTask(service, message));
                }
            }
        } catch (Exception ex) {
            // Any exception here, such as a failed cast, is printed and that broadcast produces no
            // toast.
            ex.printStackTrace();
        }
    }
}
