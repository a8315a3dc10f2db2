/*
 * Holds a WebView and a button for one row of the promotion details list. JavaScript is enabled
 * once in the constructor, and each bind loads the activity's url.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.entity.dao.ActInfo;
import com.galdevik.tvmarket.util.ViewUtils;

/**
 * 活动详情页的网页横幅：活动有url时排在详情列表前面，按钮是它获得焦点的入口。
 */
public class DetailBannerHolder extends RecyclerView.ViewHolder {

    AppLogger logger = AppLogger.getLogger(DetailBannerHolder.class);
    public WebView webView;
    public Button button;
    private RecyclerView parentList;

    public DetailBannerHolder(View itemView, RecyclerView parentList) {
        super(itemView);
        this.parentList = parentList;
        ViewUtils.adaptView(itemView);
        webView = (WebView) itemView.findViewById(ViewIds.promotion_banner_web);
        button = (Button) itemView.findViewById(ViewIds.promotion_banner_button);
        // The setting stays with this WebView, so every page loaded in this holder runs with
        // JavaScript on.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public final void bind(ActInfo actInfo) {
        logger.debug("url = " + actInfo.getUrl());
        // actInfo must not be null. The url is logged and loaded as given, and a reused holder
        // replaces its previous page.
        webView.loadUrl(actInfo.getUrl());
    }
}
