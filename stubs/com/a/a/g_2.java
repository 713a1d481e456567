package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.a.a.d.b.b_2;
import com.a.a.h.b.g;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the image loader (shrunk name g_2): one request for a drawable or for the image at
 * a URL, decoded off the main thread and handed over on it. It keeps no cache and shows no fade,
 * so the cache and fade settings have nothing to change.
 */
public class g_2 {
    private final Context context;
    private String url;
    private int resourceId;
    private g_2 thumbnail;
    private boolean centerCrop;

    private g_2(Context context) {
        this.context = context;
    }

    /** Starts a request. */
    public static g_2 b(Context context) {
        return new g_2(context);
    }

    public g_2 a(String url) {
        this.url = url;
        return this;
    }

    public g_2 a(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    /** The request whose image shows until this one's arrives. */
    public g_2 a(g_2 thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    /** Which forms to keep in the disk cache. */
    public g_2 a(b_2 strategy) {
        return this;
    }

    /** Whether to skip the memory cache. */
    public g_2 a(boolean skipMemoryCache) {
        return this;
    }

    /** Crops the image to the centre of the view. */
    public g_2 c() {
        centerCrop = true;
        return this;
    }

    /** Turns off the fade-in. */
    public g_2 b() {
        return this;
    }

    /** Asks for a Bitmap. */
    public g_2 h() {
        return this;
    }

    public void a(final ImageView view) {
        if (thumbnail != null) {
            view.setImageBitmap(thumbnail.decode());
        }
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        a(new g<Bitmap>() {
            @Override
            public void a(Bitmap bitmap, com.a.a.h.a.c<? super Bitmap> transition) {
                view.setImageBitmap(bitmap);
            }
        });
    }

    public void a(final g<Bitmap> target) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode();
                if (bitmap != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            target.a(bitmap, null);
                        }
                    });
                }
            }
        }).start();
    }

    private Bitmap decode() {
        if (url == null) {
            return BitmapFactory.decodeResource(context.getResources(), resourceId);
        }
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
