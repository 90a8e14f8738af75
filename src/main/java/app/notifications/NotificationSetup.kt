/*
 * Hooks into application start-up to set up notifications and record push metrics. On main process
 * creation it creates a high-importance channel on API 26 and up. It then registers a non-exported
 * receiver for one broadcast action. Each received message carrying a news id and a type is stored
 * through the DAO on a main-thread coroutine scope.
 */
package app.notifications

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import androidx.core.content.ContextCompat
import app.card4.NotificationMetricDao
import app.card5.NotificationMetric
import app.lifecycle4.ApplicationCallbacks
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import push2.PushMessageReceiver
import pushresources.R

class NotificationSetup(
  private val notificationMetricEntityDao: NotificationMetricDao
) : ApplicationCallbacks {

  private val coroutineScope = MainScope()

  /**
   * The channel name string serves as both the channel id and its visible name, and if the system
   * service is unavailable the channel is skipped.
   */
  private fun createNotificationChannel(context: Context) {
    val channel = NotificationChannel(
      context.getString(R.string.notification_channel_name),
      context.getString(R.string.notification_channel_name),
      NotificationManager.IMPORTANCE_HIGH
    )

    val manager = context.getSystemService(NotificationManager::class.java) ?: return
    manager.createNotificationChannels(listOf(channel))
  }

  override fun onProcessCreate(application: Application) {
    super.onProcessCreate(application)
  }

  override fun onMainProcessCreate(application: Application) {
    if (Build.VERSION.SDK_INT >= 26) createNotificationChannel(application)
    val filter = IntentFilter("uz.korzinka.go.data.mobile.services.messaging.model.PushMessage.EVENT_KEY")
    ContextCompat.registerReceiver(
      application,
      PushMessageReceiver { message ->
        val newsId = message.data["news_id"] as String? ?: return@PushMessageReceiver
        // A missing card code is stored as an empty string, while a missing news id or type drops
        // the message.
        val cardNumber = message.data["code_card"] as String? ?: ""
        val openedFrom = message.data["type"] as String? ?: return@PushMessageReceiver
        coroutineScope.launch {
          notificationMetricEntityDao.insert(NotificationMetric(newsId, cardNumber, openedFrom))
        }
      },
      filter,
      ContextCompat.RECEIVER_NOT_EXPORTED
    )
  }

  override fun onConfigurationChanged(
    application: Application,
    configuration: Configuration
  ) {
    super.onConfigurationChanged(application, configuration)
  }
}
