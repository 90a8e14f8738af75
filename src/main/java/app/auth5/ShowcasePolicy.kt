/*
 * Steps a showcase tour through the ShowcaseMode constants in declaration order, with NOTHING as
 * the end state. Passing false, or being at NOTHING already, sets the mode to NOTHING.
 */
package app.auth5

import app.showcase.ShowcasePreference
import app.showcase.ShowcaseMode
import support.ShowcaseSupport

class ShowcasePolicy(private val showcasePreference: ShowcasePreference) :
    ShowcaseSupport {

    override fun advanceShowcase(enabled: Boolean) {
        showcasePreference.value =
            if (showcasePreference.value != ShowcaseMode.NOTHING && enabled) {
                // Moves to the constant declared after the current one by ordinal, so a mode with
                // ordinal 1 becomes the one with ordinal 2.
                ShowcaseMode.values()[showcasePreference.value.ordinal + 1]
            } else {
                // Once the mode is NOTHING it stays NOTHING, whatever value of enabled is passed.
                ShowcaseMode.NOTHING
            }
    }

    override fun isCatalogStep(): Boolean {
        return showcasePreference.value == ShowcaseMode.CATALOG
    }

    override fun isAddStep(): Boolean {
        return showcasePreference.value == ShowcaseMode.ADD
    }

    override fun isMoreStep(): Boolean {
        return showcasePreference.value == ShowcaseMode.MORE
    }
}
