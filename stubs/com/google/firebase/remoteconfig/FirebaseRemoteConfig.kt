// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no reachable
// registry serves. It never reaches a server: every value comes from the in-app defaults that the
// app sets, and fetchAndActivate succeeds at once with nothing new.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    private val defaults = mutableMapOf<String, Any?>()

    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any?>): Task<Void?> {
        this.defaults.putAll(defaults)
        return Tasks.forResult(null)
    }

    /** Nothing is fetched, so nothing new is activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue(defaults[key])

    fun getAll(): Map<String, FirebaseRemoteConfigValue> =
        defaults.mapValues { (_, value) -> FirebaseRemoteConfigValue(value) }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

/** One value, read as the type asked for; a value that can't be read so throws. */
class FirebaseRemoteConfigValue internal constructor(private val value: Any?) {
    fun asString(): String = value?.toString() ?: ""
    fun asBoolean(): Boolean = when (value) {
        is Boolean -> value
        is String -> value.toBooleanStrictOrNull() ?: throw IllegalArgumentException("not a boolean: $value")
        else -> throw IllegalArgumentException("not a boolean: $value")
    }
    fun asDouble(): Double = (value as? Number)?.toDouble() ?: asString().toDouble()
    fun asLong(): Long = (value as? Number)?.toLong() ?: asString().toLong()
    fun asByteArray(): ByteArray = asString().toByteArray()
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var minimumFetchInterval = 43200L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply { minimumFetchInterval = seconds }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchInterval)
    }
}
