/*
 * Shows a goods item's web page in a recycler view row with JavaScript and multiple windows
 * enabled, and turns the shared scroll flag back on when the page gains focus.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.util.ViewUtils;

public class WebViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {
    AppLogger logger = AppLogger.getLogger(WebViewHolder.class);
    public WebView webView;

    public WebViewHolder(View view) {
        super(view);
        ViewUtils.inject(itemView);
        webView = (WebView) itemView.findViewById(ViewIds.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setOnFocusChangeListener(this);
        webView.setWebViewClient(new NoOpWebViewClient(this));
    }

    public final void bindGoods(GoodsInfo info) {
        // The page loads from the goods item's URL, and the same URL is then written to the debug
        // log.
        webView.loadUrl(info.getUrl());
        logger.debug("url = " + info.getUrl());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only focus gain changes the flag; losing focus leaves it true until another holder, such
        // as the order list, sets it false.
        if (hasFocus)
            ScrollSettings.scrollEnabled = true;
    }
}
