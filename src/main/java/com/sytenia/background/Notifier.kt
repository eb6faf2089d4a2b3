/*
 * Builds and posts notifications on one channel whose id, name and description are all the app's
 * label. createNotification first makes sure that channel exists on Android O and later. It then
 * fills a builder with the app icon, the title (falling back to the label), the text, a sort key
 * and a group, lets an optional callback adjust it, and builds it. postNotification passes the
 * same id to both steps, so posting again with an id replaces the earlier notification.
 */
package com.sytenia.background

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

class Notifier(private val context: Context) {
    private val TAG = "Notifier"

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getChannelName()

            // Registering a channel that already exists does not fail, which lets this run before
            // every notification.
            val channel:NotificationChannel = NotificationChannel(name, name, NotificationManager.IMPORTANCE_LOW)
            channel.description = name
            channel.enableVibration(false)

            val notificationManager =
                context.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    private fun getApplicationIconId(): Int {
        val appInfo = context.applicationInfo
        return appInfo.icon
    }

    private fun getChannelName(): String {
        val info = context.applicationInfo
        return context.packageManager.getApplicationLabel(info).toString()
    }

    private fun getNotificationBuilder(): NotificationCompat.Builder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, getChannelName())
        } else {
            NotificationCompat.Builder(context)
        }
    }

    fun createNotification(
        id: Int,
        title: String?,
        message: String,
        notificationConfigurator: ((builder: NotificationCompat.Builder) -> Unit)? = null
    ): Notification {
        createNotificationChannel()

        val appName = getChannelName()
        val builder = getNotificationBuilder()
        builder.setSmallIcon(getApplicationIconId())
        builder.setContentTitle(title ?: appName)
        builder.setContentText(message)
        // Zero-padding makes string order follow numeric order for non-negative ids, e.g. 7
        // becomes "0000000007" and sorts before 12 as "0000000012".
        builder.setSortKey(id.toString().padStart(10, '0'))
        builder.setGroup(appName)
        builder.setVibrate(longArrayOf(0))

        notificationConfigurator?.invoke(builder)

        return builder.build()
    }

    fun postNotification(id: Int, title: String, message: String) {
        val builder = createNotification(id, title, message)
        with(NotificationManagerCompat.from(context)) {
            notify(id, builder)
        }
    }
}
