// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no
// reachable registry serves. It keeps the calls the app makes and writes them to the Android log
// instead of sending crash reports.
package com.google.firebase.crashlytics

import android.util.Log
import com.google.firebase.Firebase

class FirebaseCrashlytics private constructor() {

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        Log.w(TAG, "non-fatal", throwable)
    }

    fun setCustomKey(key: String, value: Any?) {
        Log.i(TAG, "$key=$value")
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}

/** The Crashlytics instance, as `Firebase.crashlytics`. */
val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
