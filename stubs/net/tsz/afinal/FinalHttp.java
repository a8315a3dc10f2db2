/*
 * Stand-in for the afinal library's FinalHttp (the library is not served): download(url, target,
 * resume, callback) fetches the URL into the target file on a background thread (resuming a
 * partial file when asked, via a Range request) and reports start, progress, success or failure.
 * Callbacks run on the download thread.
 */
package net.tsz.afinal;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {

	public HttpHandler download(final String url, final String target, final boolean isResume,
			final AjaxCallBack<File> callBack) {
		final HttpHandler handler = new HttpHandler();
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				File file = new File(target);
				try {
					callBack.onStart();
					long done = isResume && file.exists() ? file.length() : 0;
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					if (done > 0) {
						conn.setRequestProperty("Range", "bytes=" + done + "-");
					}
					boolean partial = conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
					if (!partial) {
						done = 0;
					}
					long total = done + conn.getContentLength();
					if (file.getParentFile() != null) {
						file.getParentFile().mkdirs();
					}
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file, partial);
					try {
						byte[] buffer = new byte[8192];
						int n;
						while (!handler.isStopped() && (n = in.read(buffer)) > 0) {
							out.write(buffer, 0, n);
							done += n;
							// Progress is reported after every buffer read, unlike afinal, which
							// calls onLoading only when the callback has turned progress on, and
							// then at most once per its rate interval.
							callBack.onLoading(total, done);
						}
					} finally {
						out.close();
						in.close();
						conn.disconnect();
					}
					if (!handler.isStopped()) {
						callBack.onSuccess(file);
					}
				} catch (Exception e) {
					if (!handler.isStopped()) {
						callBack.onFailure(e, 0, String.valueOf(e.getMessage()));
					}
				}
			}
		});
		handler.setThread(thread);
		thread.start();
		return handler;
	}
}
