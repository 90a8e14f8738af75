package velrero

import app.cardlink.CardLinkView
import app.cardlink.CardNumberHolder
import rib.RibHost as RibBuildContext

interface VelreRo : VelreRoDeps {
    fun cardLinkView(): CardLinkView

    interface VelreRoFactory {
        fun create(buildContext: RibBuildContext, velreRoDeps: VelreRoDeps, cardNumberHolder: CardNumberHolder): VelreRo
    }

    companion object VelreRoBuilder {
        fun create(buildContext: RibBuildContext, velreRoDeps: VelreRoDeps): VelreRo {
            // Casts buildContext.model to CardNumberHolder; a context carrying a different model
            // type fails at build time.
            return DaggerVelreRo.factory().create(buildContext, velreRoDeps, buildContext.model as CardNumberHolder)
        }
    }
}
