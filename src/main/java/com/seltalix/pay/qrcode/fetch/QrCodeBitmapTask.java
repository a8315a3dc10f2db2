/*
 * Builds a QR code bitmap off the main thread and shows it in the given ImageView. doInBackground
 * hands its strings to generateBitmap, which encodes a single string directly or packs several
 * strings into SignPayload JSON and encodes that. onPostExecute then makes the view visible and
 * sets the result, which is null if encoding failed.
 */
package com.seltalix.pay.qrcode.fetch;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.seltalix.pay.atet.order.SignPayload;
import com.google.zxing.WriterException;

public final class QrCodeBitmapTask extends AsyncTask {

    private ImageView imageView;

    public QrCodeBitmapTask(ImageView imageView) {
        this.imageView = imageView;
    }

    private static Bitmap generateBitmap(String... contents) {
        Bitmap bitmap = null;
        try {
            QrCodeEncoder encoder;
            // Any count other than one needs at least six values: indexes 0 to 5 become account,
            // user id, order number, password, group and wallet.
            if (contents.length == 1) {
                encoder = new QrCodeEncoder(contents[0], 500);
            } else {
                SignPayload payload = new SignPayload();
                payload.setAccount(contents[0]);
                payload.setOrderNo(contents[2]);
                payload.setUserId(contents[1]);
                payload.setGroup(contents[4]);
                payload.setPassword(contents[3]);
                payload.setWallet(contents[5]);
                String signContent = payload.toJsonString();
                encoder = new QrCodeEncoder(signContent, 500);
            }
            bitmap = encoder.encode2();
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return generateBitmap((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object bitmap) {
        super.onPostExecute(bitmap);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap((Bitmap) bitmap);
    }
}
