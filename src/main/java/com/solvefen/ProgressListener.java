/*
 * Declares one callback that receives an int count and a long total length.
 */
package com.solvefen;

public interface ProgressListener {
    public void onProgress(int bytesRead, long contentLength);
}
