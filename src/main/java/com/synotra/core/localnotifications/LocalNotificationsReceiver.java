package com.synotra.core.localnotifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.util.Objects;

public class LocalNotificationsReceiver extends BroadcastReceiver
{
    public static final String TAG = LocalNotificationsReceiver.class.getSimpleName();
    private static final String OLD_NOTIFICATION_ICON_STRING = "ic_stat_gcm";

    private Context mContext = null;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        mContext = context;

        // We have received an alarm from the Android OS and can now trigger the notification
        Bundle extras = intent.getExtras();
        // Title and text fall back to empty, and the ticker falls back to the body text.
        String title = extras.getString("contenttitle", "");
        String text = extras.getString("contenttext", "");
        String ticker = extras.getString("tickertext", text);
        String tag = extras.getString("notificationtag");
        String channelId = extras.getString("channelId");
        String activityClassName = extras.getString("mainActivityName");
        String appIconResourceName = extras.getString("appIconResourceName");
        String soundResourceId = extras.getString("soundResourceId");
        String userInfo = extras.getString("userInfo");

        int notificationColorR = extras.getInt("notificationColorRed");
        int notificationColorG = extras.getInt("notificationColorGreen");
        int notificationColorB = extras.getInt("notificationColorBlue");
        // Each channel is shifted into its byte, with full alpha: for example 255, 128, 0 gives
        // 0xFFFF8000. Values above 255 would spill into the next channel.
        int finalColor = 0xFF000000 | (notificationColorR << 16) | (notificationColorG << 8) | (notificationColorB); //combine 8-bit rgb into hex color code;

        StringBuilder sb = new StringBuilder();
        sb.append("Received local notification with userInfo: '").append(userInfo).append("'");

        Class activityClass = null;
        try {
            // If the class name is missing or unknown, the intent is built with a null class and
            // opens nothing specific.
            activityClass = Class.forName(activityClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Intent notifyIntent = new Intent(mContext, activityClass);
        // Bring an existing instance of the Activity to the top instead of starting a new one
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notifyIntent.putExtra("userInfo", userInfo);
        // The request code comes from the tag, so each shown notification keeps its own userInfo;
        // one with the same tag replaces it, as the notification itself does.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Objects.hashCode(tag), notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Get the resource ID for the icon that will be added to the notification
        // Below API level 21 the old icon name <ic_stat_gcm> is used, otherwise the given app icon.
        Resources res = mContext.getResources();
        String packageName = mContext.getPackageName();
        // A name that is not found gives 0, which is not a valid small icon.
        int iconResId = res.getIdentifier((Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) ? OLD_NOTIFICATION_ICON_STRING : appIconResourceName, "mipmap", packageName);

        sb.append("iconResId = ").append(iconResId).append(" packageName = '").append(packageName).append("'");

        sb.append("soundResourceId = ").append(soundResourceId).append(" packageName = '").append(packageName).append("'");
        Uri sound = Uri.parse("android.resource://" + packageName + "/" + soundResourceId);
        NotificationCompat.Builder builder = null;

        // Create a notification builder; from API level 26 on it requires a channel ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Use the notification compatibility library to create the new channel-based notification builder.
            builder = new NotificationCompat.Builder(mContext, channelId);
        }
        else
        {
            // The constructor for the notification builder when not using channels (deprecated),  requires only a context.
            builder = new NotificationCompat.Builder(mContext);
        }

        // Set background color for small notification icon from API 21 (Lollipop) on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            builder.setColor(finalColor);
        }

        builder
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(iconResId)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setSound(sound)
                .setTicker(ticker)
                .setAutoCancel(true);

        sb.append("ALARM FIRED at time ").append(System.currentTimeMillis());

        //Get the notification manager and notify...
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same tag and fixed ID as in LocalNotificationsPlugin, so cancelNotification(tag)
        // removes this notification.
        notificationManager.notify(tag, LocalNotificationsPlugin.NOTIFICATION_ID, builder.build());
    }
}
