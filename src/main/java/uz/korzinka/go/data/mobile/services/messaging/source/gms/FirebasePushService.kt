/*
 * Relays Firebase messages and new tokens as broadcasts under fixed action strings, wrapped in
 * PushMessage and PushToken. Receivers must register for exactly these actions to get them.
 */
package uz.korzinka.go.data.mobile.services.messaging.source.gms

import android.content.Intent
import pushmodel.PushMessage
import pushmodel.PushToken
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebasePushService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // A missing title or text key becomes an empty string. The whole data map is copied into a
        // HashMap for the extra.
        val title = message.data["title"].orEmpty()
        val text = message.data["text"].orEmpty()
        val data = HashMap(message.data)
        val pushMessage = PushMessage(title, text, data)

        val intent = Intent("uz.korzinka.go.data.mobile.services.messaging.model.PushMessage.EVENT_KEY")
        intent.putExtra("push_message", pushMessage)
        // Limits delivery to this app's own receivers.
        intent.setPackage(applicationContext.packageName)
        sendBroadcast(intent)
    }

    override fun onNewToken(token: String) {
        val intent = Intent("uz.korzinka.go.data.mobile.services.messaging.model.PushToken.EVENT_KEY")
        intent.putExtra("push_token", PushToken(token))
        intent.setPackage(applicationContext.packageName)
        sendBroadcast(intent)
    }
}
