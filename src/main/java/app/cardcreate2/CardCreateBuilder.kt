/*
 * Builds the card-creation rib from the host and the app dependencies, attaching the component's
 * plugins to its router.
 */
package app.cardcreate2

import app.card2.AppComponent
import app.card2.CardComponent
import app.rib2.ContextRibBuilder
import rib.RibHost

class CardCreateBuilder(
    private val deps: AppComponent,
) : ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): CardCreateComponent {
        val component = CardComponent.build(buildContext, deps)

        val rib = attachPlugins(
            component.cardRouter(),
            component.plugins()
        )

        // Throws ClassCastException unless attachPlugins returns a CardCreateComponent.
        return rib as CardCreateComponent
    }
}
