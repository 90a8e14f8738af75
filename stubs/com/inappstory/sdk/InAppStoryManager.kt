// Stand-in for the InAppStory Android SDK (com.inappstory.sdk), which no reachable registry serves:
// only the calls the app makes. It loads no stories: create() keeps the settings it was built with
// as the one manager, and the logger and the story tags are only kept.
package com.inappstory.sdk

import android.content.Context

class InAppStoryManager private constructor(
    val context: Context,
    val apiKey: String,
    val testKey: String?,
    val userId: String,
    val cacheSize: Int,
) {

    /** Tags that select the stories to load; kept only. */
    var tags: ArrayList<String> = arrayListOf()
        private set

    fun setTags(tags: ArrayList<String>) {
        this.tags = tags
    }

    interface IASLogger {
        fun showDLog(tag: String?, text: String?)

        fun showELog(tag: String?, text: String?)
    }

    class Builder {
        private var context: Context? = null
        private var apiKey: String? = null
        private var testKey: String? = null
        private var userId: String = ""
        private var cacheSize: Int = 0

        fun userId(userId: String): Builder = apply { this.userId = userId }

        fun testKey(testKey: String?): Builder = apply { this.testKey = testKey }

        fun apiKey(apiKey: String): Builder = apply { this.apiKey = apiKey }

        fun context(context: Context): Builder = apply { this.context = context.applicationContext ?: context }

        fun cacheSize(cacheSize: Int): Builder = apply { this.cacheSize = cacheSize }

        /** Throws when the context or the API key was not given, as the SDK does. */
        fun create(): InAppStoryManager {
            val manager = InAppStoryManager(
                context = checkNotNull(context) { "InAppStoryManager.Builder: context is required" },
                apiKey = checkNotNull(apiKey) { "InAppStoryManager.Builder: apiKey is required" },
                testKey = testKey,
                userId = userId,
                cacheSize = cacheSize,
            )
            instance = manager
            return manager
        }
    }

    companion object {
        @JvmStatic
        @Volatile
        var logger: IASLogger? = null

        @Volatile
        private var instance: InAppStoryManager? = null

        /** The manager that [Builder.create] made; as in the SDK, there is none before that. */
        @JvmStatic
        fun getInstance(): InAppStoryManager = checkNotNull(instance) { "InAppStoryManager is not created" }
    }
}
