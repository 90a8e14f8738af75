/*
 * Declares the dependency graph for the card intro flow. It merges three dependency interfaces and
 * exposes a router and a feature set. The companion build function delegates to
 * MelneVexCardIntroComponentImpl's builder.
 */
package app.selriren.addcardintro

import app.webpage.WebPageDependencies
import app.brarira.CardDependencies
import app.selriren.addcard.SelrirenAddCardRib
import rib.RibHost

public interface MelneVexCardIntroComponent :
    MelneVexCardIntroDeps,
    CardDependencies,
    WebPageDependencies {

    public val router: SelrirenAddCardRib

    /**
     * Elements are typed as Any, so callers must check or cast each one themselves.
     */
    public val features: Set<Any>

    public companion object {
        public fun build(
            buildContext: RibHost,
            melneVexCardIntroDeps: MelneVexCardIntroDeps
        ): MelneVexCardIntroComponent =
            MelneVexCardIntroComponentImpl.builder()
                .build(buildContext, melneVexCardIntroDeps)
    }

    public interface Factory {
        public fun build(
            buildContext: RibHost,
            melneVexCardIntroDeps: MelneVexCardIntroDeps
        ): MelneVexCardIntroComponent
    }
}
