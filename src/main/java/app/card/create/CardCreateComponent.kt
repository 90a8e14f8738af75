/*
 * Declares the card creation component that exposes the IntroRib router; the companion build call
 * delegates to ComponentFactory.factory() with the host and the parent dependencies.
 */
package app.card.create

import binding2.IntroRib
import rib.RibHost

interface CardCreateComponent : ComponentDependencies {

    fun getCardCreateRouter(): IntroRib

    interface Builder {
        fun build(
            buildContext: RibHost,
            cardCreateIntroDeps: ComponentDependencies
        ): CardCreateComponent
    }

    companion object {
        fun build(
            buildContext: RibHost,
            cardCreateIntroDeps: ComponentDependencies
        ): CardCreateComponent {
            return ComponentFactory.factory().build(buildContext, cardCreateIntroDeps)
        }
    }
}
