/*
 * doInBackground streams the first URL into a file on a worker thread and reports percentages
 * through publishProgress. onProgressUpdate runs on the UI thread and forwards only values that
 * changed. The returned Boolean tells whether the download succeeded, and an existing file with
 * the same name is overwritten.
 */
package com.valdemex.doutoutiao.utils;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Consumer;

/**
 * Downloads a URL to external storage /datiwan/&lt;last URL segment&gt; and hands each new
 * percentage (Integer 0..100) to the consumer on the UI thread.
 */
public class DownloadFilesGameTask extends AsyncTask<String, Integer, Boolean> {
    private final Consumer<Object> consumer;
    private int lastProgress = -1;

    public DownloadFilesGameTask(Consumer<Object> consumer) {
        this.consumer = consumer;
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        String url = urls[0];
        String[] parts = url.split("/");
        File dir = new File(Environment.getExternalStorageDirectory() + "/datiwan");
        dir.mkdirs();
        File file = new File(dir, parts[parts.length - 1]);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            // This is -1 when the server sends no length. Then no partial progress is sent, only
            // 100 at the end.
            long total = conn.getContentLength();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0 && done < total) {
                        // done is a long, so done * 100 cannot overflow for large files: 8192 of
                        // 20000 bytes gives 40.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            }
            // Sent after the streams close, so the file is complete when the consumer sees 100. A
            // failure skips it.
            publishProgress(100);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Only changes are passed on, so 100 arrives once.
        if (values[0] != lastProgress) {
            lastProgress = values[0];
            consumer.accept(values[0]);
        }
    }
}
