/*
 * Dependency graph for adding a card, exposing the card-add rib and plugin features while also
 * serving as data-input and web-page dependencies. The companion create builds it through the
 * Dagger-generated factory from a rib host and input dependencies; Factory allows supplying
 * another builder.
 */
package app.selriren.component

import app.loyalty.addcard.CardAddRib
import app.base.PluginComponent
import app.webpage.WebPageDependencies
import rib.RibHost

interface AddNorviTecComponent : AddNorviTecDataInputDeps, WebPageDependencies {
    val cardAddRib: CardAddRib

    val features: Set<PluginComponent>

    companion object {
        fun create(
            buildContext: RibHost,
            addNorviTecDataInputDeps: AddNorviTecDataInputDeps
        ): AddNorviTecComponent {
            return DaggerAddNorviTecComponent.factory().create(buildContext, addNorviTecDataInputDeps)
        }
    }

    fun interface Factory {
        fun create(buildContext: RibHost, addNorviTecDataInputDeps: AddNorviTecDataInputDeps): AddNorviTecComponent
    }
}
