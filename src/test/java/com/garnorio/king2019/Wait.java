package com.garnorio.king2019;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Runs the main looper until work that background threads posted to it makes the condition true. */
final class Wait {
    private Wait() {
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, before the assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // The sleep gives background threads time to post; idle then runs what they posted.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Drops what the image loader keeps in statics, which would outlive the test's application. */
    static void forgetImages() throws Exception {
        // Private fields of the image loader, found by name; getDeclaredField throws if one is
        // absent.
        clear(Glide.class, null, "glide");
        clear(DiskLruCacheWrapper.class, null, "wrapper");
        // An instance field, so it is cleared on the retriever that get() returns.
        clear(RequestManagerRetriever.class, RequestManagerRetriever.get(), "applicationManager");
    }

    private static void clear(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, null);
    }
}
