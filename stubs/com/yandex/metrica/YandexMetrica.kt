// Stand-in for the Yandex Metrica analytics SDK (com.yandex.metrica), which no reachable registry
// serves: only the call the older version makes. It sends nothing.
package com.yandex.metrica

import android.util.Log

object YandexMetrica {
    @JvmStatic
    fun reportEvent(eventName: String, value: String) {
        Log.i("YandexMetrica", "event $eventName: $value (stand-in, sends nothing)")
    }
}
