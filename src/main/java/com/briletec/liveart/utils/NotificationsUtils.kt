/*
 * Creates the app's single notification channel, named after the app and set to default
 * importance.
 */
package com.briletec.liveart.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import com.briletec.liveart.R

object NotificationsUtils {
    const val MAIN_CHANNEL_ID = "com.briletec.liveart.MAIN_CHANNEL_ID"

    fun createWallpaperChannelIfNeeded(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only when none exists under this ID, so repeated calls do
        // nothing.
        if (manager.getNotificationChannel(MAIN_CHANNEL_ID) == null)
            manager.createNotificationChannel(
                NotificationChannel(
                    MAIN_CHANNEL_ID,
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
    }
}
