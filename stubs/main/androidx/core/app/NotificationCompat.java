// Stand-in for androidx core's NotificationCompat (not served here): its builder builds a real
// android.app.Notification through Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class NotificationCompat {
    public static final int DEFAULT_LIGHTS = Notification.DEFAULT_LIGHTS;

    public static class BigTextStyle {
        final Notification.BigTextStyle style = new Notification.BigTextStyle();

        public BigTextStyle bigText(CharSequence text) {
            style.bigText(text);
            return this;
        }
    }

    @SuppressWarnings("deprecation")
    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        public Builder setWhen(long when) { builder.setWhen(when); return this; }

        public Builder setSmallIcon(int icon) { builder.setSmallIcon(icon); return this; }

        public Builder setContentTitle(CharSequence title) { builder.setContentTitle(title); return this; }

        public Builder setContentText(CharSequence text) { builder.setContentText(text); return this; }

        public Builder setContentIntent(PendingIntent intent) { builder.setContentIntent(intent); return this; }

        public Builder setStyle(BigTextStyle style) { builder.setStyle(style.style); return this; }

        public Builder setSound(Uri sound) { builder.setSound(sound); return this; }

        public Builder setTicker(CharSequence ticker) { builder.setTicker(ticker); return this; }

        public Builder setAutoCancel(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }

        public Builder setColor(int color) { builder.setColor(color); return this; }

        public Builder setSortKey(String sortKey) { builder.setSortKey(sortKey); return this; }

        public Builder setGroup(String group) { builder.setGroup(group); return this; }

        public Builder setVibrate(long[] pattern) { builder.setVibrate(pattern); return this; }

        public Builder setDefaults(int defaults) { builder.setDefaults(defaults); return this; }

        public Notification build() { return builder.build(); }
    }
}
