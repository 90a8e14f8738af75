package app.random

import platform.implementations
import java.io.Serializable

abstract class RandomBase {
    abstract fun nextDouble(): Double
    abstract fun nextInt(bound: Int): Int

    // Default is a predefined instance that delegates to the platform implementation and can be serialized
    companion object Default : RandomBase(), Serializable {
        /**
         * Fixed once when Default initializes; both overrides delegate to it.
         */
        private val implementation: RandomBase = implementations.defaultRandom()

        /**
         * Serializes as SerializedRandom, so reading it back yields Default rather than a copy.
         */
        private fun writeReplace(): Any = SerializedRandom

        override fun nextDouble(): Double = implementation.nextDouble()
        override fun nextInt(bound: Int): Int = implementation.nextInt(bound)

        // Resolves back to the shared Default instance on deserialization
        private object SerializedRandom : Serializable {
            private const val serialVersionUID = 0L
            private fun readResolve(): Any = Default
        }
    }
}
