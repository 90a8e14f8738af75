// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck), which no reachable
// registry serves. It keeps the provider factory that the app installs and logs it; it attests
// nothing.
package com.google.firebase.appcheck

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

/** Makes the attestation provider for App Check. */
interface AppCheckProviderFactory

/** An App Check token; the stand-in's is empty, as nothing attests the device. */
class AppCheckToken internal constructor(val token: String, val expireTimeMillis: Long)

class FirebaseAppCheck private constructor() {

    var providerFactory: AppCheckProviderFactory? = null
        private set

    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) {
        providerFactory = factory
        Log.i("FirebaseAppCheck", "provider factory ${factory.javaClass.simpleName}")
    }

    fun getAppCheckToken(forceRefresh: Boolean): Task<AppCheckToken> =
        Tasks.forResult(AppCheckToken(token = "", expireTimeMillis = Long.MAX_VALUE))

    companion object {
        private val instance = FirebaseAppCheck()

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = instance
    }
}

/** The App Check instance of the default app. */
val Firebase.appCheck: FirebaseAppCheck
    get() = FirebaseAppCheck.getInstance()
