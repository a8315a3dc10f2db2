/*
 * Downloads the activity's video URL into a local file, resuming after the bytes already on disk
 * with an HTTP Range request. It keeps the running byte count in activity.elapsedTime and the
 * expected total in activity.startTime, which the UI handler compares to detect a finished
 * download. When the stream ends it sends message 3. An exception is printed and ends the run, and
 * the finally block tries to close both streams.
 */
package com.galdevik.tvmarket.control.video;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class PlayVideoDownloadTask implements Runnable {

    final PlayVideoActivity activity;

    PlayVideoDownloadTask(PlayVideoActivity playvideoactivity) {
        activity = playvideoactivity;
    }

    public final void run() {
        InputStream inputstream = null;
        FileOutputStream fileoutputstream = null;
        try {
            HttpURLConnection httpurlconnection = (HttpURLConnection) new URL(activity.videoUrl).openConnection();
            // Without a source path it uses the temp path and stores it on the activity, so the
            // cache rename later finds the same file.
            if (activity.sourceUrl == null)
                activity.sourceUrl = activity.tempVideoPath;
            File file = new File(activity.sourceUrl);
            if (!file.exists()) {
                // Parent directories are created first because createNewFile fails when they are
                // missing.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // resume after the bytes already on disk
            activity.elapsedTime = file.length();
            // Append mode places resumed bytes after the existing content.
            fileoutputstream = new FileOutputStream(file, true);
            httpurlconnection.setRequestProperty("User-Agent", "NetFox");
            // Headers must be set before getInputStream, which sends the request. Example: with
            // 1048576 bytes on disk this asks for bytes=1048576-.
            httpurlconnection.setRequestProperty("RANGE", "bytes=" + activity.elapsedTime + "-");
            inputstream = httpurlconnection.getInputStream();
            // A server that ignores the range sends the whole content, so the file starts over.
            if (activity.elapsedTime > 0L && httpurlconnection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                fileoutputstream.close();
                // Reopening without append truncates the file before the full body is written.
                fileoutputstream = new FileOutputStream(file, false);
                activity.elapsedTime = 0L;
            }
            activity.startTime = httpurlconnection.getContentLength();
            // A length of -1 means the server gave no size. The method then returns without
            // reading or sending a message, and startTime stays -1.
            if (activity.startTime == -1L)
                return;
            // The content length covers only the part still to come. Example: 1048576 on disk plus
            // 4194304 remaining gives a total of 5242880.
            activity.startTime += activity.elapsedTime;
            byte[] buffer = new byte[4096];
            long mark = 0L;
            while (true) {
                int read = inputstream.read(buffer);
                if (read == -1)
                    break;
                try {
                    fileoutputstream.write(buffer, 0, read);
                    activity.elapsedTime += read;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // Rethrowing ends the read loop so the outer catch handles the write failure.
                    throw exception;
                }
                // mark advances by at least 512000 times (retryCount + 1) bytes once the player is
                // prepared, and by more than 2048000 bytes before that. Retry count 1 gives steps
                // of 1024000.
                if (activity.isPrepared) {
                    if (activity.elapsedTime - mark > 512000 * (activity.retryCount + 1))
                        mark = activity.elapsedTime;
                } else if (activity.elapsedTime - mark > 2048000L) {
                    mark = activity.elapsedTime;
                }
            }
            // This line is reached only after reading to end of stream.
            activity.uiHandler.sendEmptyMessage(3);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // Close errors are swallowed so that the input stream still gets its close attempt.
            if (fileoutputstream != null) {
                try {
                    fileoutputstream.close();
                } catch (IOException ioexception) {
                }
            }
            if (inputstream != null) {
                try {
                    inputstream.close();
                } catch (IOException ioexception) {
                }
            }
        }
    }

}
