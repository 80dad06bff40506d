/*
 * Fetches an image over HTTP on a new thread and decodes it to a Bitmap. It writes the bitmap as a
 * JPEG at quality 90 into the public Pictures directory under a timestamped name, then asks the
 * media scanner to index the file. The call returns at once, and the caller never gets a result or
 * an error; failures are only printed.
 */
package com.valdemex.doutoutiao.commom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image URL on a worker thread and saves it as a JPEG in the device's
 * Pictures folder, then lets the media scanner index it.
 */
public class DonwloadSaveImg {

    public void donwloadImg(final Context context, final String url) {
        // The worker keeps the application context, so it does not hold the caller's context (for
        // example an activity) while the download runs.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Only connecting is limited to 5 seconds; no read timeout is set here.
                    conn.setConnectTimeout(5000);
                    Bitmap bitmap;
                    try (InputStream in = conn.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        // The connection is released whether decoding returned or threw.
                        conn.disconnect();
                    }
                    // decodeStream gives null when the bytes are not a decodable image, and in
                    // that case no file is created.
                    if (bitmap == null) {
                        return;
                    }
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    dir.mkdirs();
                    // The millisecond timestamp gives each save its own name, so earlier files are
                    // not overwritten.
                    File file = new File(dir, "poster_" + System.currentTimeMillis() + ".jpg");
                    try (OutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    // Passing null for mime types and callback means the scan is requested without
                    // any notice when it finishes.
                    MediaScannerConnection.scanFile(appContext, new String[]{file.getAbsolutePath()}, null, null);
                } catch (Exception e) {
                    // Network, decode and file errors all end here, on the worker thread, without
                    // reaching the caller.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
