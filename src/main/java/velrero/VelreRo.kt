/*
 * Declares a component exposing the card link view, built from the host and its model cast to
 * CardNumberHolder.
 */
package velrero

import app.cardlink.CardLinkView
import app.cardlink.CardNumberHolder
import rib.RibHost

interface VelreRo : VelreRoDeps {
    fun cardLinkView(): CardLinkView

    interface VelreRoFactory {
        fun create(buildContext: RibHost, velreRoDeps: VelreRoDeps, cardNumberHolder: CardNumberHolder): VelreRo
    }

    companion object VelreRoBuilder {
        fun create(buildContext: RibHost, velreRoDeps: VelreRoDeps): VelreRo {
            // A host model of any other type throws ClassCastException here.
            return DaggerVelreRo.factory().create(buildContext, velreRoDeps, buildContext.model as CardNumberHolder)
        }
    }
}
