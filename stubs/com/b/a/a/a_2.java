package com.b.a.a;

import a.a.a.a.e_2;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the async HTTP client (shrunk name a_2), on HttpURLConnection: a GET off the main
 * thread, answered on the main thread.
 */
public class a_2 {

    public void a(final String url, final c handler) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                e_2[] headers = null;
                byte[] body = null;
                IOException error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    status = connection.getResponseCode();
                    List<e_2> list = new ArrayList<>();
                    for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                        for (String value : header.getValue()) list.add(new e_2(header.getKey(), value));
                    }
                    headers = list.toArray(new e_2[0]);
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    body = new byte[0];
                    if (in != null) {
                        try (InputStream stream = in) {
                            body = stream.readAllBytes();
                        }
                    }
                    if (status / 100 != 2) error = new IOException("HTTP " + status);
                } catch (IOException e) {
                    error = e;
                }
                final int statusCode = status;
                final e_2[] responseHeaders = headers;
                final byte[] responseBody = body;
                final IOException failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            handler.a(statusCode, responseHeaders, responseBody);
                        } else {
                            handler.a(statusCode, responseHeaders, responseBody, failure);
                        }
                    }
                });
            }
        }).start();
    }
}
