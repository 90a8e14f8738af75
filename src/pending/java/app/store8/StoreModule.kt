/*
 * Plain factory functions: one builds a new app.promotion.router2.ItemBinding, and the other wraps
 * a producer in an app.cache.Dispatcher.
 */
package app.store8

object StoreModule {

    fun createStore(
    ): app.promotion.router2.ItemBinding {
        return app.promotion.router2.ItemBinding()
    }

    fun createProducerHolder(
        producer: settings.router.ItemBinding,
    ): app.cache.Dispatcher {
        return app.cache.Dispatcher(
            interactor = producer,
        )
    }
}
