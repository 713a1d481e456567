package com.garnorio.king2019;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Replaces Robolectric's WallpaperManager shadow, which fails on SDK 35: keeps the bitmap set. */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    /**
     * Static so the test can read the last bitmap; the test resets it first.
     */
    static Bitmap wallpaper;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
        wallpaper = bitmap;
        // 1 is handed back as the new wallpaper's id.
        return 1;
    }
}
