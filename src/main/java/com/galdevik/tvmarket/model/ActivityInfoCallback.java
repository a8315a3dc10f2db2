/*
 * Handles an activity-list response. On code 0 it tags each detail photo with its activity's id,
 * then saves the photos and the activities through DaoManager. It then puts either the response
 * list or, for page type 1, a reload from the store into the inherited result. Any other code goes
 * to onError.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.ActivityInfoResp;
import com.galdevik.tvmarket.entity.dao.ActDetailPhoto;
import com.galdevik.tvmarket.entity.dao.ActInfo;

import java.util.ArrayList;
import java.util.List;

final class ActivityInfoCallback extends ApiRequestTask {

    final Context context;
    final Integer type;

    /**
     * The first Context goes to the superclass; ctx is kept separately and is the one every
     * DaoManager call here uses.
     */
    ActivityInfoCallback(Context context, RequestConfig cache, RequestCallback callback, Context ctx, Integer pageType) {
        super(context, cache, callback);
        this.context = ctx;
        this.type = pageType;
    }

    @Override
    public void onSuccess(Object obj) {
        ActivityInfoResp resp = (ActivityInfoResp) obj;
        AppLog.logger.log(resp.toString());
        int value = resp.getCode();
        switch (value) {
            case 0:
                List<ActInfo> infos = resp.getData();
                List<ActDetailPhoto> photos = new ArrayList<>();
                // Each ActInfo must return a non-null photo list, since it is iterated directly.
                for (ActInfo info : infos) {
                    List<ActDetailPhoto> list = info.getDetailPhotos();
                    for (ActDetailPhoto photo : list) {
                        // The activity id is copied from the parent ActInfo onto each of its
                        // photos before they are saved.
                        photo.setActivityId(info.getActivityId());
                    }
                    photos.addAll(list);
                }

                // The photo save is skipped when no activity has photos, but the activities are
                // saved either way.
                if (photos.size() > 0) {
                    DaoManager.saveActivityPhotos(context, photos);
                }

                DaoManager.saveActivities(context, infos);
                List<ActInfo> activities = infos;
                // For type 1 the result is read back from the store after the save; for any other
                // type it is the response list itself.
                if (type == 1) {
                    activities = DaoManager.loadActivities(context, type);
                }
                result.setCode(0);
                result.setData(activities);
                break;
            default:
                onError(value);
        }
    }
}
