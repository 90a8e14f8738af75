package preferences

/** How a preference file is stored: plain, or encrypted with the key store's master key. */
enum class PreferenceStorageMode { BASE, ENCRYPTED }
