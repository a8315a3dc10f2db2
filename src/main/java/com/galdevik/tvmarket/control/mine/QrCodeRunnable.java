/*
 * Builds a QR code bitmap for a fixed address on whatever thread runs it. It then posts a
 * BitmapSetter to the about screen's logo view.
 */
package com.galdevik.tvmarket.control.mine;

import android.graphics.Bitmap;

import com.galdevik.tvmarket.control.mygame.utils.QrCodeUtils;
import com.google.zxing.WriterException;

final class QrCodeRunnable
  implements Runnable
{
  final MineAboutActivity activity;

  QrCodeRunnable(MineAboutActivity paramMineAboutActivity)
  {
    this.activity = paramMineAboutActivity;
  }

  public final void run()
  {
    try
    {
      Bitmap localBitmap = QrCodeUtils.createQrCode("http://www.market.example/weixin/", 300);
      // View.post queues the BitmapSetter on the UI thread's message queue, so the bitmap is
      // handled there and not on the worker thread.
      this.activity.logoView.post(new BitmapSetter(this, localBitmap));
      return;
    }
    catch (WriterException localWriterException)
    {
      // When encoding fails, only the stack trace is printed and nothing is posted to the view.
      localWriterException.printStackTrace();
    }
  }
}
