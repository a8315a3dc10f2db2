/*
 * Fetches a URL into a file and reports to a RequestListener, starting a new thread on each start
 * call. The listener gets onPreExecute, onProgress after every block, then onCancel,
 * onSuccess(null) or onError, and always onFinish. discard() sets a volatile flag that the copy
 * loop checks before each read. A stop therefore takes effect after the current block and leaves
 * the partial file on disk. With the no-argument constructor, url, path and listener stay null, so
 * only the three-argument start has a URL to fetch.
 */
package com.galdevik.tvmarket.model.network;

import com.galdevik.tvmarket.model.network.error.TaskError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file on its own thread, reporting progress to the listener; the starter can stop
 * it, and the downloading thread checks that between blocks.
 */
public class DownloadController {
    /**
     * Volatile so a discard() from another thread is seen by the download thread. It is never
     * cleared, so after a discard any later start reads nothing and reports cancel.
     */
    private volatile boolean discarded;
    private String url;
    private String path;
    private RequestListener listener;

    public DownloadController() {
    }

    /** A controller for one file: start() fetches the URL into the path for the listener. */
    public DownloadController(String url, String path, RequestListener listener) {
        this.url = url;
        this.path = path;
        this.listener = listener;
    }

    /** Fetches the file the controller was made for. */
    public void start() {
        // Passes the fields set by the three-argument constructor.
        start(url, path, listener);
    }

    public void discard() {
        discarded = true;
    }

    public boolean isDiscarded() {
        return discarded;
    }

    /** Fetches the URL into the file. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void start(final String url, final String path, final RequestListener listener) {
        new Thread("file-download") {
            @Override
            public void run() {
                listener.onPreExecute();
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    // A non-2xx status is reported as a TaskError naming the code, and the body is
                    // never read.
                    if (connection.getResponseCode() / 100 != 2) {
                        throw new TaskError("HTTP " + connection.getResponseCode());
                    }
                    // getContentLength gives -1 when the server sends no length, and onProgress
                    // then receives -1 as the total.
                    long total = connection.getContentLength();
                    File file = new File(path);
                    // Creates missing parent folders; the result of mkdirs is not checked, so a
                    // failure only shows when opening the FileOutputStream throws.
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    // The flag is tested before each read, so a discard is noticed within one
                    // 8192-byte block. For total 20000 with full reads, done is reported as 8192,
                    // 16384, then 20000.
                    while (!discarded && (n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        listener.onProgress(total, done);
                    }
                    out.close();
                    in.close();
                    // A discard that lands after the last block still reports cancel, not success.
                    if (discarded) {
                        listener.onCancel();
                    } else {
                        listener.onSuccess(null);
                    }
                } catch (TaskError e) {
                    listener.onError(e);
                } catch (Exception e) {
                    listener.onError(new TaskError(e));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    listener.onFinish();
                }
            }
        }.start();
    }
}
