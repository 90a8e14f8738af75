/*
 * Persists an on/off flag in preferences under a fixed key. isEnabled falls back to false when the
 * source returns no value.
 */
package app.settings

import preferences.PreferenceSource

class CardTokenStorage(private val preferenceSource: PreferenceSource) : Toggle {
    override fun isEnabled(): Boolean =
        preferenceSource.getBoolean(CARD_TOKENS_SENT) ?: false

    override fun setEnabled(value: Boolean) {
        preferenceSource.putBoolean(CARD_TOKENS_SENT, value)
    }

    private companion object {
        private const val CARD_TOKENS_SENT = "card_tokens_sent"
    }
}
