package android.support.v4.a;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for the support library's notification compat (shrunk name aa), on Notification.Builder. */
public class aa {

    public static class b {
        private final Notification.Builder builder;

        public b(Context context) {
            builder = new Notification.Builder(context);
        }

        public b a(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public b a(Bitmap largeIcon) {
            builder.setLargeIcon(largeIcon);
            return this;
        }

        public b a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public b b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public b b(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}
