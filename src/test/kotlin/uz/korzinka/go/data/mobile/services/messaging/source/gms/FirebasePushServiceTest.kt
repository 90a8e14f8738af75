package uz.korzinka.go.data.mobile.services.messaging.source.gms

import android.content.Intent
import androidx.core.content.IntentCompat
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import pushmodel.PushMessage
import pushmodel.PushToken

@RunWith(RobolectricTestRunner::class)
class FirebasePushServiceTest {

    private val service = Robolectric.setupService(FirebasePushService::class.java)

    private fun lastBroadcast(): Intent =
        shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last()

    @Test
    fun messageIsBroadcastToTheAppWithItsWholePayload() {
        service.onMessageReceived(
            RemoteMessage.Builder("to@fcm").addData("title", "Sale").addData("news_id", "7").build()
        )

        val intent = lastBroadcast()
        assertEquals("uz.korzinka.go.data.mobile.services.messaging.model.PushMessage.EVENT_KEY", intent.action)
        assertEquals(RuntimeEnvironment.getApplication().packageName, intent.`package`)
        val message = IntentCompat.getParcelableExtra(intent, "push_message", PushMessage::class.java)!!
        assertEquals("Sale", message.title)
        assertEquals("", message.body)
        assertEquals(mapOf("title" to "Sale", "news_id" to "7"), message.data)
    }

    @Test
    fun newTokenIsBroadcastToTheApp() {
        service.onNewToken("token-1")

        val intent = lastBroadcast()
        assertEquals("uz.korzinka.go.data.mobile.services.messaging.model.PushToken.EVENT_KEY", intent.action)
        assertEquals("token-1", IntentCompat.getParcelableExtra(intent, "push_token", PushToken::class.java)!!.token)
    }
}
