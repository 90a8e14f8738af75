/*
 * Adds a navigator extension that cuts the back stack at the first entry of the configuration's
 * class and puts the given configuration there.
 */
package app.list

import com.arkivanov.decompose.router.stack.navigate
import com.arkivanov.decompose.router.stack.StackNavigator

fun StackNavigator<Any>.trimListUntilConfiguration(configuration: Any) {
    // Example: [A, B1, C] with B2 of B's class gives [A, B2]; a same-class entry at index 0 gives
    // [B2]; with no such entry, B2 is appended.
    navigate { backStack: List<Any> ->
        val lastSearchActiveIndex = backStack.indexOf(configuration)
        val sameClassIndex = backStack.indexOfFirst { it.javaClass == configuration.javaClass }

        when {
            sameClassIndex > 0 -> backStack.subList(0, sameClassIndex) + configuration
            sameClassIndex == 0 -> listOf(configuration)
            lastSearchActiveIndex < 0 -> backStack + configuration
            lastSearchActiveIndex > 0 -> backStack.subList(0, lastSearchActiveIndex + 1) // Trim after the configuration
            else -> backStack.drop(1)
        }
    }
}
