/*
 * Opens NewsDetailActivity with a "title" extra and a "NoticeDetail" extra. It checks that the
 * title view shows the first and that the WebView was asked to load the second. Robolectric's
 * WebView shadow reports the last loaded URL.
 */
package com.galdevik.tvmarket.control.classify.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galdevik.tvmarket.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news page opens with the title and the page it is sent. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

	@Test
	public void newsPageOpens() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
		intent.putExtra("NoticeDetail", "http://127.0.0.1/news/1.html");
		intent.putExtra("title", "新游上线");
		// setup() runs create, start and resume, so the title is set and the page load is
		// requested before the assertions read them.
		NewsDetailActivity page = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		assertEquals("新游上线", ((TextView) page.findViewById(ViewIds.news_detail_title)).getText().toString());
		assertEquals("http://127.0.0.1/news/1.html",
				shadowOf((WebView) page.findViewById(ViewIds.news_detail_webview)).getLastLoadedUrl());
	}
}
