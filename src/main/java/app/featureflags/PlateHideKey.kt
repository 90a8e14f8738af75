/*
 * The feature id is scoped per code. For example, code "A1" gives "shouldHidePlate_A1".
 */
package app.featureflags

import app.feature.Feature

class PlateHideKey(code: String) : Feature {
    override val id = "shouldHidePlate_$code"
}
