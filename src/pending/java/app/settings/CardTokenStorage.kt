package app.settings

import preferences.PreferenceSource

class CardTokenStorage(private val preferenceSource: PreferenceSource) : Toggle {
    override val isCardTokensSent: Boolean
        get() = preferenceSource.a(CARD_TOKENS_SENT) ?: false

    override fun setCardTokensSent(value: Boolean) {
        preferenceSource.j(CARD_TOKENS_SENT, value)
    }

    private companion object {
        private const val CARD_TOKENS_SENT = "card_tokens_sent"
    }
}
