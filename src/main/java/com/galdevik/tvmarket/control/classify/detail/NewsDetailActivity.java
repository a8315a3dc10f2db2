/*
 * Shows a fullscreen screen with a title and a WebView that loads the URL from the intent extra
 * NoticeDetail, with the title taken from the extra title. Key events are remapped before normal
 * dispatch, so gamepad or keyboard B acts as Back and A acts as Enter. Link navigation stays
 * inside the view through NewsWebViewClient.
 */
package com.galdevik.tvmarket.control.classify.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.seltalix.common.activity.BasActivity;

/**
 * 新闻详情界面
 */
public class NewsDetailActivity extends BasActivity {

    /**
     * 日志标志
     */
    private String logTag = "NewsDetailActivity";
    private WebView webView;
    private TextView titleView;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            // B 键当作返回键
            case KeyEvent.KEYCODE_B:
            case KeyEvent.KEYCODE_BUTTON_B:
                // The new event keeps only the action and key code; repeat count, timing and other
                // fields of the original are dropped.
                event = new KeyEvent(event.getAction(), KeyEvent.KEYCODE_BACK);
                return super.dispatchKeyEvent(event);
            // A 键当作确认键
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_A:
                event = new KeyEvent(event.getAction(), KeyEvent.KEYCODE_ENTER);
                return super.dispatchKeyEvent(event);
        }
        // All other keys pass through unchanged.
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ResourceIds.activity_news_detail);
        webView = (WebView) findViewById(ViewIds.news_detail_webview);
        titleView = (TextView) findViewById(ViewIds.news_detail_title);
        Intent intent = getIntent();
        String url = intent.getStringExtra("NoticeDetail");
        String title = intent.getStringExtra("title");
        // Without a title extra, the layout's own text stays.
        if (title != null) {
            titleView.setText(title);
        }
        webView.setWebViewClient(new NewsWebViewClient(this));
        webView.loadUrl(url);
    }

}
