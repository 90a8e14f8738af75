/*
 * Forwards the token from the "push_token" PushToken extra to the callback. A missing extra or a
 * null token is passed on as an empty string.
 */
package push2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import pushmodel.PushToken

class PushTokenReceiver(
    private val onNewToken: (String) -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        onNewToken(
            IntentCompat.getParcelableExtra(intent, "push_token", PushToken::class.java)?.token
                ?: ""
        )
    }
}
