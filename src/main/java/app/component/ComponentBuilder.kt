package app.component

import app.phone.Presenter
import rib.RibHost

/** The store details graph, over the host (its model is the store's [app.phone.StoreDetailsInput]) and [ComponentDependencies]. */
interface ComponentBuilder {

    fun presenter(): Presenter

    fun interface Factory {
        fun create(buildContext: RibHost, dependencies: ComponentDependencies): ComponentBuilder
    }

    companion object {
        fun create(buildContext: RibHost, dependencies: ComponentDependencies): ComponentBuilder =
            DaggerComponentBuilder.factory().create(buildContext, dependencies)
    }
}
