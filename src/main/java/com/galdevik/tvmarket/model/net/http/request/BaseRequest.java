/*
 * Runs one HTTP exchange on a shared pool of four threads and reports it to a RequestListener.
 * execute() queues the object itself. run() calls perform() to send the body and to read the
 * status, body, first header values and charset into an HttpResponse. The subclass's
 * parseNetworkResponse then turns a 2xx response into a Result2. Any other status, and any
 * exception, becomes a TaskError. The listener sees onPreExecute, then onSuccess or onError
 * (onError also follows an onSuccess that throws a RuntimeException), then onFinish, all on the
 * worker thread.
 */
package com.galdevik.tvmarket.model.net.http.request;

import com.galdevik.tvmarket.entity.AutoType;
import com.galdevik.tvmarket.model.network.HttpResponse;
import com.galdevik.tvmarket.model.network.RequestListener;
import com.galdevik.tvmarket.model.network.Result2;
import com.galdevik.tvmarket.model.network.error.TaskError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP request to the market servers: the body is posted, the response parsed by the subclass
 * and handed to the listener, all on a worker thread.
 */
public abstract class BaseRequest<T extends AutoType> implements Runnable {

    /**
     * Shared by every request, so at most four run at once and later ones wait in the pool's
     * queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    /**
     * Used for both connecting and reading; 15000 ms is 15 seconds each.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Only 1 together with a non-null body makes a POST; any other value leaves
     * HttpURLConnection's default, GET.
     */
    private final int method;
    private final String url;
    private final String body;
    private final RequestListener<T> listener;

    protected BaseRequest(int method, String url, String body, RequestListener<T> listener) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.listener = listener;
    }

    /**
     * Called only for 2xx responses, on the worker thread; any exception thrown here is caught in
     * run() and reported as a TaskError.
     */
    protected abstract Result2<T> parseNetworkResponse(HttpResponse response);

    /** Queues the request on the shared worker threads. */
    public final void execute() {
        EXECUTOR.execute(this);
    }

    @Override
    public final void run() {
        listener.onPreExecute();
        Result2<T> result;
        try {
            HttpResponse response = perform();
            // Integer division keeps the hundreds digit, so 204 gives 2 and is parsed, while 404
            // gives 4 and becomes a TaskError that carries the response.
            if (response.statusCode / 100 != 2) {
                result = Result2.error(new TaskError(response));
            } else {
                result = parseNetworkResponse(response);
            }
        } catch (Exception e) {
            result = Result2.error(new TaskError(e));
        }
        // Success is judged only by a null error, so a parser may return success with a null
        // result.
        if (result.isSuccess()) {
            try {
                // A RuntimeException from the listener's own success handling is passed to
                // onError, so onFinish is still reached.
                listener.onSuccess(result.result);
            } catch (RuntimeException e) {
                listener.onError(new TaskError(e));
            }
        } else {
            listener.onError(result.error);
        }
        listener.onFinish();
    }

    /**
     * The connection is disconnected in finally, whether reading succeeds or throws. For a non-2xx
     * code the error stream is read, so a failed response's body still reaches the TaskError; that
     * stream may be null, which gives an empty body.
     */
    private HttpResponse perform() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // setDoOutput has to be set before getOutputStream is taken; the JSON body is encoded
            // as UTF-8 to match the header.
            if (method == 1 && body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream; the loop also stops on a return of 0.
                while ((n = in.read(buffer)) > 0) {
                    data.write(buffer, 0, n);
                }
                in.close();
            }
            Map<String, String> headers = new HashMap<String, String>();
            // Only the first value of each header is kept. The null key, which HttpURLConnection
            // uses for the status line, is skipped.
            for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
                if (e.getKey() != null && !e.getValue().isEmpty()) {
                    headers.put(e.getKey(), e.getValue().get(0));
                }
            }
            return new HttpResponse(status, data.toByteArray(), headers, charsetOf(connection.getContentType()));
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Picks the charset parameter out of a Content-Type: "text/html; charset=GBK" gives "GBK". The
     * prefix is matched in any case, but the value is returned as written. A missing header or
     * parameter falls back to UTF-8.
     */
    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring(8);
                }
            }
        }
        return "UTF-8";
    }
}
