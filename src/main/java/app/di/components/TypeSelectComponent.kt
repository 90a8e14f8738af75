package app.di.components

import app.store.presenter.ItemList
import app.store.presenter.StorePresenter
import rib.RibHost

interface TypeSelectComponent : ParentComponent {

    companion object {

        /**
         * The cast requires the host's model to be an ItemList. Any other model throws
         * ClassCastException here, before the component is built.
         */
        fun create(buildContext: RibHost, typeSelectDeps: ParentComponent)
                : TypeSelectComponent =
            ComponentBuilders
                .builder()
                .create(
                    host = buildContext,
                    parentDeps = typeSelectDeps,
                    itemList = buildContext.model as ItemList,
                )
    }

    val model: StorePresenter

    interface Factory {

        fun create(
            host: RibHost,
            parentDeps: ParentComponent,
            itemList: ItemList,
        ): TypeSelectComponent
    }
}
