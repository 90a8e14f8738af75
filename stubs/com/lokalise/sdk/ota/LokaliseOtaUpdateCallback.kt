// Stand-in for the Lokalise Android SDK (see com/lokalise/sdk/Lokalise.kt): what the SDK tells of
// an over-the-air update of the translations, and why one failed.
package com.lokalise.sdk.ota

interface LokaliseOtaUpdateCallback {
    fun onUpdateNotNeeded()

    fun onUpdated(fromVersion: Long, toVersion: Long)

    fun onUpdateFailed(error: LokaliseOtaUpdateErrorType)
}

enum class LokaliseOtaUpdateErrorType {
    NETWORK_ERROR,
    INVALID_RESPONSE,
    UNKNOWN,
}
