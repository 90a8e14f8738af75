/*
 * Drives FirebasePushService directly through Robolectric inside a bare Application, so none of
 * the app's own startup runs. A received RemoteMessage must come out as exactly one broadcast,
 * limited to the app's package and carrying a parcelable PushMessage. A new token must come out as
 * exactly one broadcast that PushTokenReceiver can decode.
 */
package uz.korzinka.go.data.mobile.services.messaging.source.gms

import android.os.Bundle
import androidx.core.content.IntentCompat
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import push2.PushTokenReceiver
import pushmodel.PushMessage

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FirebasePushServiceTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun messageIsBroadcastToTheAppWithItsPayload() {
        val service = Robolectric.setupService(FirebasePushService::class.java)
        val bundle = Bundle().apply {
            putString("title", "Sale")
            putString("id", "42")
        }

        service.onMessageReceived(RemoteMessage(bundle))

        val intent = shadowOf(app).broadcastIntents.single()
        assertEquals(app.packageName, intent.`package`)
        val message = IntentCompat.getParcelableExtra(intent, "push_message", PushMessage::class.java)!!
        assertEquals("Sale", message.title)
        // The bundle set no body, so the message is expected to carry an empty string rather than
        // null.
        assertEquals("", message.body)
        assertEquals("42", message.data["id"])
    }

    @Test
    fun newTokenReachesTheTokenReceiver() {
        val service = Robolectric.setupService(FirebasePushService::class.java)
        var received: String? = null

        service.onNewToken("token-1")

        // The receiver is never registered; it is handed the single recorded broadcast, so its own
        // decoding is what yields the token.
        PushTokenReceiver { received = it }.onReceive(app, shadowOf(app).broadcastIntents.single())
        assertEquals("token-1", received)
    }
}
