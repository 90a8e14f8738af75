/*
 * Turns the SMS user consent flow into a Flow of SmsResult for a weakly held activity. smsResults
 * starts the retriever client and registers a receiver. When the consent intent arrives, it
 * launches the consent screen, and the flow switches to results delivered through RequesterBase
 * under this class's tag. The host must pass its activity result to onConsentResult so the message
 * text can be read. If the activity is already gone, an empty flow is returned.
 */
package smsretriever

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import app.launch.LaunchResult
import app.lookup.RequesterBase
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import uz.korzinka.go.data.integration.android.sms.retriever.OnDestroyLifecycleObserver
import java.lang.ref.WeakReference

class SmsRetrieverHelper(activity: ComponentActivity) : RequesterBase(), SmsCodeRetriever {

    /**
     * Held weakly so the helper does not keep the activity alive; every use goes through the
     * activity getter and may see null.
     */
    private val activityRef = WeakReference(activity)

    @SuppressLint("InlinedApi")
    override fun smsResults(): Flow<SmsResult> = activity?.let {
        callbackFlow<SmsResult> {
            // If the consent request is cancelled or fails, one error value is sent and the flow
            // is closed.
            startRetrieverClient(
                onCanceled = {
                    trySend(SmsResult.SmsResultError.Cancelled)
                    close()
                },
                onFailure = {
                    trySend(SmsResult.SmsResultError.NotAvailable)
                    close()
                },
                context = it
            )

            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)

            // Receiver errors send one value and close the flow; success only launches the consent
            // screen and sends Pending, leaving the flow open.
            val smsReceiver = SmsBroadcastReceiver(
                onErrorTimeout = {
                    trySend(SmsResult.SmsResultError.Timeout)
                    close()
                },
                onErrorUnknown = {
                    trySend(SmsResult.SmsResultError.UnknownError)
                    close()
                },
                onSuccess = {
                    onConsentIntent(it)
                    trySend(SmsResult.Pending)
                }
            )
            val parentLifecycleObserver = OnDestroyLifecycleObserver(smsReceiver)
            it.lifecycle.addObserver(parentLifecycleObserver)

            // The broadcast comes from Play services, so the receiver has to be exported.
            ContextCompat.registerReceiver(
                it,
                smsReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED
            )

            awaitClose {
                // runCatching absorbs the exception unregisterReceiver throws when the receiver is
                // no longer registered.
                runCatching { it.unregisterReceiver(smsReceiver) }
            }
        }
            // Once the consent screen is launched, switch to the results delivered for it.
            .flatMapLatest {
                // Whatever value arrives, the collector is switched to the stream returned by
                // resolve(tag); a later value restarts that stream.
                super.resolve(tag)
            }
            .filter {
                // Drops every LaunchResult that is not a Value, so the cast in map below cannot
                // fail.
                it is LaunchResult.Value
            }
            .map {
                (it as LaunchResult.Value).resultFromIntent()
            }
    } ?: emptyFlow()

    /**
     * Meant to be called from the host's activity-result callback; the request code serves both as
     * the delivery index and as the key passed to readValue.
     */
    fun onConsentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        deliverResult(
            index = requestCode,
            result = LaunchResult.Value(
                value = data,
                kind = readValue(requestCode),
                code = resultCode
            )
        )
    }

    private fun onConsentIntent(intent: Intent) {
        // The request code comes from readHostValue for this tag and the constant 1, and Android
        // returns it to the result callback as requestCode.
        activity?.startActivityForResult(intent, readHostValue(tag, REQUEST_CODE_SMS_CONSENT))
    }

    /**
     * A result whose value is not an Intent, or that has no message extra, becomes UnknownError; a
     * cancelled consent screen with null data is one such case.
     */
    private fun LaunchResult.Value.resultFromIntent(): SmsResult =
        (this.value as? Intent)
            ?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            ?.let { SmsResult.Success(it) }
            ?: SmsResult.SmsResultError.UnknownError

    private fun startRetrieverClient(
        onCanceled: () -> Unit,
        onFailure: () -> Unit,
        context: Context
    ) {
        val client: SmsRetrieverClient = SmsRetriever.getClient(context)

        // Passing null as the sender accepts a message from any number.
        client.startSmsUserConsent(null)
            .addOnCanceledListener {
                onCanceled()
            }
            .addOnFailureListener {
                onFailure()
            }
    }

    private val activity get() = activityRef.get()

    private val tag: String
        get() = requireNotNull(SmsRetrieverHelper::class.simpleName)

    companion object {
        private const val REQUEST_CODE_SMS_CONSENT = 1
    }
}
