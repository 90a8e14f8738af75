// Stand-in for the Lokalise Android SDK (com.lokalise.sdk), which no reachable registry serves:
// only the calls the app makes. It fetches no over-the-air strings: the wrapped context reads the
// app's own resources, and the locale it is given is only kept. With nothing to download, an
// update of the translations always finds them current.
package com.lokalise.sdk

import android.content.Context
import com.lokalise.sdk.ota.LokaliseOtaUpdateCallback
import java.util.concurrent.CopyOnWriteArrayList

object Lokalise {
    @Volatile
    var isInitialized: Boolean = false
        private set

    @Volatile
    var preRelease: Boolean = false
        private set

    private val callbacks = CopyOnWriteArrayList<LokaliseOtaUpdateCallback>()

    @JvmStatic
    fun init(context: Context, sdkToken: String, projectId: String) {
        isInitialized = true
    }

    @JvmStatic
    fun setPreRelease(preRelease: Boolean) {
        this.preRelease = preRelease
    }

    @JvmStatic
    fun updateTranslations() {
        callbacks.forEach { it.onUpdateNotNeeded() }
    }

    @JvmStatic
    fun addCallback(callback: LokaliseOtaUpdateCallback) {
        callbacks += callback
    }

    @Volatile
    var locale: String? = null
        private set

    @JvmStatic
    fun setLocale(language: String) {
        locale = language
    }
}

object LokaliseContextWrapper {
    @JvmStatic
    fun wrap(context: Context): Context = context
}
