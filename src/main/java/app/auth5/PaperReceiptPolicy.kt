package app.auth5

import app.feature.FeatureValue
import app.feature2.FeatureVisibility
import app.featureflags.RefuseVelveVelFlag
import app.receipts.PaperReceiptSettings
import support.Lifecycle

/**
 * Policy responsible for paper receipt preferences and feature flag support.
 */
class PaperReceiptPolicy(
    private val paperReceiptPreference: PaperReceiptSettings,
) : Lifecycle {

    /**
     * Returns whether the feature is enabled by the feature configuration.
     *
     * If the configuration value is missing, the feature is enabled by default.
     *
     * @return `true` if the feature is enabled, otherwise `false`.
     */
    private fun isFeatureAllowed(): Boolean {
        // The as? cast also maps a non-Boolean value to the true default.
        val isEnabled = FeatureVisibility.config
            ?.getFeatureValue(RefuseVelveVelFlag()) as? FeatureValue.BooleanValue
            ?: FeatureValue.BooleanValue(true)

        return isEnabled.value
    }

    /**
     * Returns whether paper receipts are enabled for the user.
     */
    override fun isEnabled(): Boolean {
        return paperReceiptPreference.isVelveVelEnabled
    }

    /**
     * Clears the asked state of the paper receipt preference.
     */
    override fun disable() {
        // Only the asked flag is cleared; the enabled value is left unchanged.
        paperReceiptPreference.setVelveVelNewFeatureEnabled(false)
    }


    /**
     * Sets whether paper receipts should be enabled.
     *
     * @param isEnabled Enable or disable paper receipts.
     */
    override fun setEnabled(isEnabled: Boolean) = paperReceiptPreference.setVelveVelEnabled(isEnabled)

    /**
     * Checks whether paper receipt functionality can be used.
     *
     * @return `true` if paper receipts are allowed by user preferences
     * and the feature is enabled by the feature configuration.
     */
    override fun canUsePaperReceipt(): Boolean {
        // The user preference is checked first, so the config flag is read only when the
        // preference allows it.
        return paperReceiptPreference.isVelveVelNewFeatureEnabled && isFeatureAllowed()
    }
}
