/*
 * Both public methods build a Request in send and enqueue it on the shared client, so calls never
 * block the caller; a null body leaves the builder's default GET. Results reach the CallBack as a
 * plain string, so an empty body and a failed request look the same to callers.
 */
package com.valdemex.doutoutiao.utils;

import com.valdemex.doutoutiao.tools.CallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Asynchronous GET and form POST on one shared OkHttpClient. The callback runs on OkHttp's
 * thread with the response body, or with "" when the request fails or the status is not 2xx.
 */
public class OKHttpInterface {
    private static OKHttpInterface instance = null;
    /**
     * One client serves every request, so connections and threads are pooled across calls.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized OKHttpInterface getInstance() {
        if (instance == null) {
            instance = new OKHttpInterface();
        }
        return instance;
    }

    public void httpGet(String url, CallBack cb) {
        send(url, null, cb);
    }

    public void sendPost(String url, FormBody body, CallBack cb) {
        send(url, body, cb);
    }

    private void send(String url, FormBody body, final CallBack cb) {
        Request.Builder builder = new Request.Builder().url(url);
        if (body != null) {
            builder.post(body);
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                cb.accept("");
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text = "";
                // try-with-resources closes the body on every path, which releases the connection.
                // string() reads the whole body into memory.
                try (ResponseBody responseBody = response.body()) {
                    if (response.isSuccessful() && responseBody != null) {
                        text = responseBody.string();
                    }
                } catch (IOException e) {
                    text = "";
                }
                // This runs off the main thread, so callers must switch to it before touching
                // views.
                cb.accept(text);
            }
        });
    }
}
