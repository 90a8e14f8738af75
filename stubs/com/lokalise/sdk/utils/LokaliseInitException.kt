// Stand-in for the Lokalise Android SDK (see com/lokalise/sdk/Lokalise.kt): the exception the SDK
// throws when it is used before it was initialised.
package com.lokalise.sdk.utils

class LokaliseInitException(message: String? = null) : Exception(message)
