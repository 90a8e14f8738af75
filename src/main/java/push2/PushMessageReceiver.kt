/*
 * Shows a system notification for each broadcast that carries a PushMessage parcelable under
 * "push_message", then passes the same message to the constructor callback. onReceive pulls the
 * message out and ignores broadcasts that lack it. showNotification builds the notification on the
 * channel named by a string resource. Tapping the notification opens MainActivity with the
 * message's data map under "push_data".
 */
package push2

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.IntentCompat
import java.util.HashMap
import pushmodel.PushMessage
import uz.korzinka.go.R
import uz.korzinka.go.app.main.MainActivity

class PushMessageReceiver(
    private val onMessageReceived: (PushMessage) -> Unit,
) : BroadcastReceiver() {

    private fun createLaunchIntent(
        context: Context,
        extras: HashMap<*, *>,
    ): Intent {
        return Intent(context, MainActivity::class.java).apply {
            putExtra("push_data", extras)
        }
    }

    private fun showNotification(context: Context, message: PushMessage) {
        // The remainder keeps the time-based value inside Int range. The same value serves as both
        // the notification id and the PendingIntent request code, so each notification gets its
        // own tap intent. Two messages within the same millisecond share an id, and the later one
        // replaces the earlier.
        val notificationId = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
        val notification = NotificationCompat.Builder(
            context,
            context.getString(R.string.notification_channel_id)
        ).apply {
            setSmallIcon(R.drawable.ic_notification)
            setAutoCancel(true)
            setContentTitle(message.title)
            setContentText(message.body)
            setPriority(4)
            setContentIntent(
                PendingIntent.getActivity(
                    context,
                    notificationId,
                    createLaunchIntent(context, message.data),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            // From Android O onward the sound comes from the notification channel, so the sound is
            // set per notification only on older versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)?.let { sound ->
                    setSound(sound)
                }
            }
        }.build()

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(notificationId, notification)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val message = IntentCompat.getParcelableExtra(intent, "push_message", PushMessage::class.java)
            ?: return
        // The notification is posted before the callback runs.
        showNotification(context, message)
        onMessageReceived(message)
    }

    companion object
}
