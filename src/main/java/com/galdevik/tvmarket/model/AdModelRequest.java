/*
 * Stores the ads returned for one model. Each model entry gets the request's modelId and is
 * inserted at once. Its ads, action urls, extra maps and model-to-ad links are gathered into four
 * lists and inserted in batches after the loop. A zero code with entries sets code 0 and the
 * response list as data. A zero code with no entries gives error 6, and any other code goes to
 * setErrorCode.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.AdModelInfoResp;
import com.galdevik.tvmarket.entity.dao.ActionUrl;
import com.galdevik.tvmarket.entity.dao.AdInfo;
import com.galdevik.tvmarket.entity.dao.AdModelInfo;
import com.galdevik.tvmarket.entity.dao.Extramap;
import com.galdevik.tvmarket.entity.dao.ModelToAd;

import java.util.ArrayList;
import java.util.List;

final class AdModelRequest extends ApiRequestTask {
    /**
     * The model the ads were asked for; it is written onto every returned entry and compared with
     * A0A8A1000 to decide filtering.
     */
    final String modelId;
    final Context appContext;

    AdModelRequest(Context context, RequestConfig config,
                         RequestCallback callback, String modelId, Context appContext) {
        super(context, config, callback);
        this.modelId = modelId;
        this.appContext = appContext;
    }

    @Override
    public final void onSuccess(Object t) {
        AdModelInfoResp resp = (AdModelInfoResp) t;
        AppLog.logInfo(resp.toString());

        int code = resp.getCode();
        if (code == 0) {
            List<AdModelInfo> info = resp.getData();
            if (info != null && !info.isEmpty()) {
                List<Extramap> exList = new ArrayList<>();
                List<ActionUrl> actList = new ArrayList<>();
                List<AdInfo> adList = new ArrayList<>();
                List<ModelToAd> mta = new ArrayList<>();
                for (AdModelInfo item : info) {
                    item.setModelId(modelId);
                    // Each model row is inserted as soon as it is seen, while its ads and links
                    // wait for the batch inserts after the loop.
                    DaoManager.insertAdModel(appContext, item);
                    item.resetModelToAdList();
                    List<AdInfo> ads = item.getAds();
                    // Only for model id A0A8A1000 are the ads passed through AppLog.filterAds, and
                    // the filtered list is what gets stored, linked and ordered.
                    if (modelId.equals("A0A8A1000")) {
                        ads = AppLog.filterAds(ads);
                    }
                    adList.addAll(ads);
                    // The order restarts at 1 for each model entry, so it is the 1-based position
                    // within that entry: three ads get 1, 2 and 3, and the next entry starts again
                    // at 1.
                    int i = 1;
                    for (AdInfo ad : ads) {
                        ModelToAd ma = new ModelToAd();
                        ma.setAdId(ad.getAdId());
                        ma.setModelKey(item.getId());
                        ma.setReturnOrder(i);
                        mta.add(ma);
                        i++;
                        ad.setModelKey(item.getId());
                        // The action url id is set to the ad id, so the ad, its ActionUrl (adId)
                        // and its Extramaps (actionUrlId) all share one key.
                        ad.setActionUrlId(ad.getAdId());
                        // The ad is already in adList and mta before this block runs, and any
                        // extra maps queued before a failure stay queued.
                        try {
                            ActionUrl url = ad.getActionUrl();
                            if (url != null) {
                                url.setAdId(ad.getAdId());
                                actList.add(url);
                                if (url.getExtramap() != null) {
                                    // Old extra maps for this ad are deleted before the new ones
                                    // are queued, so a repeated fetch replaces them instead of
                                    // adding to them.
                                    DaoManager.deleteExtramaps(appContext, url.getAdId());
                                    for (Extramap ext : url.getExtramap()) {
                                        ext.setActionUrlId(ad.getActionUrlId());
                                        exList.add(ext);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // an ad whose action url cannot be read is kept without it
                        }
                    }
                }
                // The batches are inserted in the order extras, urls, ads, then links, and each
                // insert is skipped when its list is empty.
                if (!exList.isEmpty()) {
                    DaoManager.insertExtramaps(appContext, exList);
                }
                if (!actList.isEmpty()) {
                    DaoManager.insertActionUrls(appContext, actList);
                }
                if (!adList.isEmpty()) {
                    DaoManager.insertAds(appContext, adList);
                }
                if (!mta.isEmpty()) {
                    DaoManager.insertModelToAds(appContext, mta);
                }
                result.setCode(0);
                result.setData(info);
            } else {
                // A zero code with a null or empty list is reported as error code 6.
                setErrorCode(6);
            }
        } else {
            setErrorCode(code);
        }
    }
}
