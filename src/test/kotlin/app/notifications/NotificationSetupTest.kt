/*
 * Robolectric tests that send the push broadcast to the running application and check what its
 * notification setup does. They verify that the channel exists and that a notification is posted
 * with the message's title and text and an intent for MainActivity. They also check that a metric
 * row is stored only when the data carries a news id. Posted notifications are read from the
 * shadow NotificationManager, and metrics from the DAO returned by AppComponent's orderDao.
 */
package app.notifications

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.card5.NotificationMetric
import app.root2.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pushmodel.PushMessage
import uz.korzinka.go.R
import uz.korzinka.go.app.main.MainActivity

/** NotificationSetup as App.onCreate runs it from the application graph. */
@RunWith(RobolectricTestRunner::class)
class NotificationSetupTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)
    private val notifications = shadowOf(manager)

    /**
     * The broadcast is limited to this package and carries a PushMessage whose data map each test
     * sets. Idling the main looper delivers it to the registered receiver.
     */
    private fun receive(data: HashMap<String, String>) {
        app.sendBroadcast(
            Intent("uz.korzinka.go.data.mobile.services.messaging.model.PushMessage.EVENT_KEY")
                .setPackage(app.packageName)
                .putExtra("push_message", PushMessage("Sale", "Today only", data))
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls the DAO up to 50 times, 20 ms apart, and returns as soon as at least the expected
     * number of rows exist. Otherwise it returns whatever is stored, so a test that expects no
     * rows waits the full time.
     */
    private fun storedMetrics(expected: Int): List<*> {
        val dao = AppComponent.require().orderDao()
        // The insert runs on Room's executor; wait for it a little.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            val all = runBlocking { dao.getAll() } as List<*>
            if (all.size >= expected) return all
            Thread.sleep(20)
        }
        return runBlocking { dao.getAll() } as List<*>
    }

    @Test
    fun aPushMessagePostsANotificationThatOpensMainActivity() {
        assertNotNull(manager.getNotificationChannel(app.getString(R.string.notification_channel_id)))

        receive(hashMapOf("news_id" to "n-7", "type" to "news"))

        val posted = notifications.allNotifications.single()
        assertEquals("Sale", shadowOf(posted).contentTitle)
        assertEquals("Today only", shadowOf(posted).contentText)
        // savedIntent is the Intent the content PendingIntent was built from.
        val open = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component?.className)
        @Suppress("DEPRECATION")
        assertEquals("n-7", (open.getSerializableExtra("push_data") as Map<*, *>)["news_id"])
        // Exactly one metric is stored, carrying the news id and the type from the data.
        assertEquals(listOf(NotificationMetric("n-7", "", "news")), storedMetrics(1))
    }

    @Test
    fun aMessageWithoutANewsIdIsShownButNotCounted() {
        receive(hashMapOf("type" to "news"))

        assertEquals(1, notifications.allNotifications.size)
        // No row is expected, so this call polls for the full time before returning an empty list.
        assertTrue(storedMetrics(1).isEmpty())
    }
}
