/*
 * Handles the Play services SMS-retrieved broadcast, reads its status extra and routes it to one
 * of three constructor callbacks: the consent intent on success, a timeout callback, or an
 * unknown-error callback for every other case.
 */
package smsretriever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.os.BundleCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver(
    private val onErrorTimeout: () -> Unit,
    private val onErrorUnknown: () -> Unit,
    private val onSuccess: (Intent) -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other broadcast action is ignored, and so is a null intent.
        if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return

        val extras = intent.extras
        val smsRetrieverStatus = extras?.let {
            BundleCompat.getParcelable(it, SmsRetriever.EXTRA_STATUS, Status::class.java)
        }
        when (smsRetrieverStatus?.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                val messageIntent = extras?.let {
                    BundleCompat.getParcelable(it, SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
                } ?: return

                onSuccess(messageIntent)
            }

            CommonStatusCodes.TIMEOUT -> {
                onErrorTimeout()
            }

            else -> {
                // Also reached when the extras or the status are missing, since a null statusCode
                // matches neither case above.
                onErrorUnknown()
            }
        }
    }
}
