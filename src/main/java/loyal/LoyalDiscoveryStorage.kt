package loyal

import preferences.PreferenceSource

internal class LoyalDiscoveryStorage(
        private val preferences: PreferenceSource
) : ListStorage {
    override var isActive: Boolean
        get() = preferences.getBoolean(LOYAL_DISCOVERY_ERROR_SHOWN) ?: false
        set(value) {
            preferences.putBoolean(LOYAL_DISCOVERY_ERROR_SHOWN, value)
        }

    /**
     * Stored as one string joined by "##". An empty stored string reads back as an empty list, and an item
     * containing "##" reads back as several.
     */
    override var items: List<String>
        get() =
            preferences.getString(CARDS_BY_ORDER)?.takeIf { it.isNotEmpty() }?.split(SEPARATOR)?.toList() ?: emptyList()
        set(value) {
            preferences.putString(CARDS_BY_ORDER, value.joinToString(SEPARATOR))
        }

    override fun clear() {
        preferences.clear()
    }

    private companion object {
        const val LOYAL_DISCOVERY_ERROR_SHOWN = "LOYAL_DISCOVERY_ERROR_SHOWN"
        const val CARDS_BY_ORDER = "CARDS_BY_ORDER"
        const val SEPARATOR = "##"
    }
}
