// Stand-in for the AppMetrica analytics SDK (io.appmetrica.analytics), which no reachable registry
// serves: only the calls the app makes. It sends nothing; a deferred deeplink is never found, so
// the listener is told there is no referrer.
package io.appmetrica.analytics

import android.content.Context
import android.util.Log

object AppMetrica {
    @JvmStatic
    fun activate(context: Context, config: AppMetricaConfig) {
        Log.i("AppMetrica", "activate (stand-in, sends nothing)")
    }

    @JvmStatic
    fun requestDeferredDeeplink(listener: DeferredDeeplinkListener) {
        listener.onError(DeferredDeeplinkListener.Error.NO_REFERRER, null)
    }
}

class AppMetricaConfig private constructor(val apiKey: String) {
    class Builder internal constructor(private val apiKey: String) {
        fun build(): AppMetricaConfig = AppMetricaConfig(apiKey)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String): Builder = Builder(apiKey)
    }
}

interface DeferredDeeplinkListener {
    enum class Error(val description: String) {
        NOT_A_FIRST_LAUNCH("Deferred deeplinks are only for the first launch"),
        PARSE_ERROR("The referrer could not be parsed"),
        UNKNOWN("Unknown error"),
        NO_REFERRER("No referrer was found"),
    }

    fun onDeeplinkLoaded(deeplink: String)

    fun onError(error: Error, referrer: String?)
}
