// Stand-in for the Lokalise Android SDK (com.lokalise.sdk), which no reachable registry serves:
// only the calls the app makes. It fetches no over-the-air strings: the wrapped context reads the
// app's own resources, and the locale it is given is only kept.
package com.lokalise.sdk

import android.content.Context

object Lokalise {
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
