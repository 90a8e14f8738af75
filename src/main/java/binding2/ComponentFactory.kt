package binding2

import app.card.create.CardCreateComponent
import app.card.create.ComponentDependencies
import app.rib2.ContextRibBuilder
import rib.RibHost

/**
 * Creates the card create component for the build context and returns its IntroRib instance.
 */
class ComponentFactory(
    private val deps: ComponentDependencies
) : ContextRibBuilder() {
    /**
     * The router of the created component is what serves as this builder's IntroRib.
     */
    override fun createRib(buildContext: RibHost): IntroRib {
        return CardCreateComponent.build(buildContext, deps).getCardCreateRouter()
    }
}
