/*
 * Contract for the loyalty card choice's graph: its factory takes the host and deps and gives back
 * the rib.
 */
package loyalcardselect

import fourth.FourthRib
import rib.RibHost

/** The loyalty card choice's graph. */
interface NorviTecSelectComponent {
    val rib: FourthRib

    interface Factory {
        fun create(buildContext: RibHost, deps: NorviTecSelectDeps): NorviTecSelectComponent
    }
}
