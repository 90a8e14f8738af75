/*
 * Wraps a launch outcome: Value reports its kind as size() and carries a code.
 */
package app.launch

import app.lookup.Sized

sealed class LaunchResult : Sized {
    class Value(val value: Any?, private val kind: Int, override val code: Int) : LaunchResult() {
        override fun size(): Int = kind
    }

    abstract val code: Int
}
