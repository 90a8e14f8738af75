/*
 * Supplies a Firebase Cloud Messaging token through the ConditionalAction contract, and reports
 * itself available only for Event.GMS.
 */
package app.push

import android.content.Context
import app.plugin.ConditionalAction
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine
import provider.Event
import kotlin.coroutines.resume

class FcmTokenProvider : ConditionalAction {
    override val name: String = "Android"

    /**
     * Suspends until the Firebase token task finishes; on failure the continuation is cancelled,
     * so the caller gets a CancellationException rather than a null token.
     */
    override suspend fun fetchToken(context: Context): String? = suspendCancellableCoroutine { continuation ->
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token -> continuation.resume(token) }
            .addOnFailureListener { continuation.cancel() }
    }

    override fun isAvailable(mobileService: Event): Boolean = mobileService == Event.GMS
}
