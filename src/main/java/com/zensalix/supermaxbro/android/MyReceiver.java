/*
 * Builds and posts one notification that reopens the game's launcher activity when tapped.
 */
package com.zensalix.supermaxbro.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Posts the game's notifications.
 */
public class MyReceiver {
	private static final String CHANNEL_ID = "supermax";

	/**
	 * Posts a notification with title and text that opens AndroidLauncher when touched.
	 */
	public static void showNotification(Context context, String title, String text) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// Android 8.0 and later need a notification channel, and the title passed here becomes
		// that channel's name in system settings; older versions build without a channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		Intent intent = new Intent(context, AndroidLauncher.class);
		// FLAG_IMMUTABLE is required for pending intents when targeting Android 12 and later.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		builder.setSmallIcon(android.R.drawable.star_on)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);
		// The id is fixed, so each new notification replaces the one already shown.
		manager.notify(1, builder.build());
	}
}
