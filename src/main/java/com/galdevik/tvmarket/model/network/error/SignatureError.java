/*
 * A TaskError with the fixed message "signature mismatch" and no response or cause.
 */
package com.galdevik.tvmarket.model.network.error;

/**
 * The response body did not carry a valid signature.
 */
public class SignatureError extends TaskError {
    private static final long serialVersionUID = 1L;

    public SignatureError() {
        super("signature mismatch");
    }
}
