/*
 * A checked exception that carries only a message; unlike TaskError, it has no cause or response.
 */
package com.galdevik.tvmarket.model.task.exception;

/**
 * A download failed for a reason that can be told to the user.
 */
public class DownloadException extends Exception {
    private static final long serialVersionUID = 1L;

    public DownloadException(String message) {
        super(message);
    }
}
