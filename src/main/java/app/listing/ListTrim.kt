package app.listing

import com.arkivanov.decompose.router.stack.StackNavigator
import com.arkivanov.decompose.router.stack.navigate

/**
 * Not in the list: appended. At index 0: removed, unless it is the only entry. Otherwise everything after its first equal match
 * is cut off.
 */
fun <C : Any> StackNavigator<C>.trimListAfter(configuration: C) =
    navigate { stack: List<C> ->
        stack.indexOf(configuration).let { idx ->
            when {
                idx < 0 -> stack.plus(configuration)
                // For [a, b, c] and b, idx is 1, so subList(0, 2) keeps [a, b].
                idx > 0 -> stack.subList(0, idx + 1)
                else -> stack.drop(1).ifEmpty { stack }
            }
        }
    }
