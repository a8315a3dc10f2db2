/*
 * Refreshes the stored notices of one type from a server response: on success the old notices of
 * that type are deleted, the new ones saved, and that type is read back from the database to form
 * the result.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.NoticeInfoResp;
import com.galdevik.tvmarket.entity.dao.NoticeInfo;

import java.util.List;

final class NoticeInfoCallback extends ApiRequestTask {
    final Context context;
    final int type;

    NoticeInfoCallback(Context context, RequestConfig callback, RequestCallback receiver, Context context2, int i) {
        super(context, callback, receiver);

        this.context = context2;
        this.type = i;
    }

    @Override
    public void onSuccess(Object response) {
        NoticeInfoResp resp = (NoticeInfoResp) response;
        AppLog.logResponse(resp.toString());
        int responseCode = resp.getCode();
        if (responseCode == 0) {
            List<NoticeInfo> resultList = resp.getData();
            DaoManager.deleteNotices(context, type);
            DaoManager.saveNotices(context, resultList);
            // If the read-back yields no notices, error code 6 is reported instead of an empty
            // list.
            List<NoticeInfo> cachedList = DaoManager.queryNotices(context, type);

            if (cachedList.size() > 0) {
                result.setCode(0);
                result.setData(cachedList);
            } else {
                setErrorCode(6);
            }
        } else {
            // Server code 6 also clears the stored notices of this type before the error is
            // recorded.
            if (responseCode == 6) {
                DaoManager.deleteNotices(context, type);
            }
            setErrorCode(responseCode);
        }
    }
}
