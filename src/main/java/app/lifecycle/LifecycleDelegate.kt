/*
 * Holds an SmsRetrieverHelper only between onResume and onDestroy. Each onResume builds a new
 * helper for the activity, replacing any earlier one, and consent results arriving with no helper
 * are dropped.
 */
package app.lifecycle

import android.content.Intent
import androidx.activity.ComponentActivity
import app.lifecycle3.ActivityCallbacks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import smsretriever.SmsResult
import smsretriever.Clock2
import smsretriever.SmsRetrieverHelper

class LifecycleDelegate : ActivityCallbacks, Clock2 {

    private var helper: SmsRetrieverHelper? = null

    /**
     * Before onResume or after onDestroy this returns an empty flow, and a flow taken then never
     * switches to a later helper.
     */
    override fun smsResults(): Flow<SmsResult> {
        return helper?.smsResults() ?: emptyFlow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        helper?.onConsentResult(requestCode, resultCode, data)
    }

    override fun onResume(activity: ComponentActivity) {
        helper = SmsRetrieverHelper(activity)
    }

    override fun onDestroy(activity: ComponentActivity) {
        helper = null
    }

}
