/*
 * Provider functions that wrap a PaymentsProducer in a new Dispatcher and create a new
 * PaymentsRouterFactory per call.
 */
package app.di.stores

import app.cache.Dispatcher
import gallenex.PaymentsRouterFactory
import lanvatec.PaymentsProducer

object PaymentsModule {

    fun provideDispatcher(
        producer: PaymentsProducer
    ): Dispatcher = Dispatcher(
        producer
    )

    fun createPaymentsRouterFactory(): PaymentsRouterFactory = PaymentsRouterFactory()
}
