/*
 * Receives the outcome of a confirmation dialog: confirm or cancel.
 */
package com.galdevik.tvmarket.util;

public interface ConfirmCallback {
  void onConfirm();
  void onCancel();
}
