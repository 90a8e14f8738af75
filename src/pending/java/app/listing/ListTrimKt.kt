package app.listing

import S0.e_2
import S0.i_2

/**
 * Not in the list: appended. At index 0: removed. Otherwise everything after its first equal match
 * is cut off.
 */
fun e_2.trimListAfter(configuration: Any) =
    i_2.c(this) { stack: List<Any> ->
        stack.indexOf(configuration).let { idx ->
            when {
                idx < 0 -> stack.plus(configuration)
                // For [a, b, c] and b, idx is 1, so subList(0, 2) keeps [a, b].
                idx > 0 -> stack.subList(0, idx + 1)
                else -> stack.drop(1)
            }
        }
    }
