/*
 * Stores whether the balance is shown as a boolean preference; if no value has been stored yet,
 * the balance counts as visible.
 */
package balance

import preferences.PreferenceSource

class PreferenceBalanceVisibility(
    private val preferences: PreferenceSource,
) : Visibility {

    override fun isVisible(): Boolean = preferences.getBoolean(KEY_BALANCE_STATE) ?: true
    override fun setVisible(isVisible: Boolean) = preferences.putBoolean(KEY_BALANCE_STATE, isVisible)

    private companion object {
        const val KEY_BALANCE_STATE = "balance_visibility"
    }
}
