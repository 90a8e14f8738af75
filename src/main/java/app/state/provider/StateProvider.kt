package app.state.provider

import app.connector.ConnectorState
import app.settings2.Dispatchable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Base for providers of a connector's state flow.
 */
abstract class StateProvider : ConnectorState() {

    /** The connector's state flow. */
    abstract operator fun invoke(): Flow<Any?>

    companion object {

        /**
         * Flow built from the value of the [Dispatchable].
         */
        class LazyValueProvider(private val producer: Dispatchable) : StateProvider() {

            /**
             * produce() runs again on every invoke, so each call gets a fresh flow from the
             * current value.
             */
            override operator fun invoke(): Flow<Any?> =
                flowOf(producer.produce())
        }

        /**
         * Delegates to the flow of another [ConnectorState].
         */
        class ProducerValueProvider(private val producer: ConnectorState) : StateProvider() {

            /**
             * Returns the other state's flow, so collectors see that state's emissions.
             */
            override operator fun invoke(): Flow<Any?> =
                producer.flow()
        }

        /**
         * Uses its own flow.
         */
        class EmptyValueProvider : StateProvider() {

            /**
             * Uses the flow this provider inherits from ConnectorState.
             */
            override operator fun invoke(): Flow<Any?> =
                flow()
        }
    }
}
