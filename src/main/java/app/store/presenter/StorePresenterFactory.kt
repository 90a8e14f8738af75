/*
 * Builds the StorePresenter for a RIB by creating a TypeSelectComponent from the build context and
 * parent dependencies, then returning its model.
 */
package app.store.presenter

import app.di.components.ParentComponent
import app.di.components.TypeSelectComponent
import app.rib2.RibBuilder
import rib.RibHost

class StorePresenterFactory(private val deps: ParentComponent) : RibBuilder() {

    override fun createRib(buildContext: RibHost): StorePresenter = TypeSelectComponent
        .create(buildContext = buildContext, typeSelectDeps = deps)
        .model
}
