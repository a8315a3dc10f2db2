/*
 * Shows a notice: the title comes from the "title" extra and the body from the "NoticeDetail"
 * extra, shown in a WebView. The body can be either a web address or inline HTML.
 */
package com.nordabex.tcltvmarket.home.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;

/**
 * 公告和说明页: 标题(extra "title")和网页内容(extra "NoticeDetail", 地址或正文)
 */
public class NewsDetailActivity extends LandControllerKeyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		((TextView) findViewById(R.id.news_detail_title)).setText(getIntent().getStringExtra("title"));
		WebView web = (WebView) findViewById(R.id.news_detail_web);
		String detail = getIntent().getStringExtra("NoticeDetail");
		if (detail != null && (detail.startsWith("http://") || detail.startsWith("https://"))) {
			web.loadUrl(detail);
		} else if (detail != null) {
			// Any other text is treated as UTF-8 HTML with no base URL, so relative links inside
			// it have nothing to resolve against.
			web.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null);
		}
	}
}
