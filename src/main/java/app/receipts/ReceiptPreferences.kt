/*
 * Stores two paper-receipt flags in a PreferenceSource under fixed keys, implementing
 * PaperReceiptSettings. The getters read the source on every access with no caching, and a null
 * read counts as true, so both flags stay on until set to false.
 */
package app.receipts

import preferences.PreferenceSource

class ReceiptPreferences(private val preferenceSource: PreferenceSource) : PaperReceiptSettings {

    override val isVelveVelEnabled: Boolean
        get() = preferenceSource.getBoolean(PAPER_RECEIPTS_KEY) ?: true

    override val isVelveVelNewFeatureEnabled: Boolean
        get() = preferenceSource.getBoolean(PAPER_RECEIPTS_NEW_FEATURE_KEY) ?: true

    override fun setVelveVelEnabled(value: Boolean) {
        preferenceSource.putBoolean(PAPER_RECEIPTS_KEY, value)
    }

    override fun setVelveVelNewFeatureEnabled(value: Boolean) {
        preferenceSource.putBoolean(PAPER_RECEIPTS_NEW_FEATURE_KEY, value)
    }

    private companion object {
        const val PAPER_RECEIPTS_KEY = "paper_receipts_key"
        const val PAPER_RECEIPTS_NEW_FEATURE_KEY = "paper_receipts_new_feature_key"
    }
}
