/*
 * Adapts the install status callbacks for one text view into tasks posted on the helper's handler,
 * so every update runs on that handler's thread instead of the caller's. It keeps the view,
 * fetcher, title, message and url for those tasks, plus a finished flag that starts false and is
 * set only through markFinished.
 */
package com.galdevik.tvmarket.control.mygame.utils;

import android.widget.TextView;

import com.galdevik.tvmarket.util.InstallStatusCallback;
import com.galdevik.tvmarket.util.ApkFetcher;

final class TextViewProgressListener
  implements InstallStatusCallback
{
  CharSequence text;
  final GameInstallHelper owner;
  final TextView textView;
  final ApkFetcher listener;
  final String title;
  final String message;
  final String url;
  boolean finished;

  TextViewProgressListener(GameInstallHelper owner, TextView textView, ApkFetcher listener, String title, String message, String url)
  {
    this.owner = owner;
    this.textView = textView;
    this.listener = listener;
    this.title = title;
    this.message = message;
    this.url = url;
    this.finished = false;
  }

  // Always marks the listener as finished, whatever value is passed
  static boolean markFinished(TextViewProgressListener progressListener, boolean value)
  {
    progressListener.finished = true;
    return true;
  }

  @Override
  public final void onFinished()
  {
    this.owner.handler.post(new InstallFinishedRunnable(this));
  }

  @Override
  public final void onFinishedWithCode(int code)
  {
    // The result code is passed unchanged to ToastRefreshTask.
    this.owner.handler.post(new ToastRefreshTask(this, code));
  }

  @Override
  public final void onStarted()
  {
    this.owner.handler.post(new InstallStartedRunnable(this));
  }

  @Override
  public final void onProgress(int progress)
  {
    // One task is posted per progress callback, so frequent updates queue up in order on the
    // handler.
    this.owner.handler.post(new InstallProgressRunnable(this, progress));
  }
}
