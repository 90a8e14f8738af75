package app.navigation

import com.arkivanov.decompose.router.stack.StackNavigator
import com.arkivanov.decompose.router.stack.navigate

/**
 * The routers' navigation to [configuration]: when it is already in the stack, the stack goes back
 * to it; when the top is of its kind, it takes the top's place; otherwise it is pushed on top.
 */
fun <C : Any> StackNavigator<C>.pushOrReplaceOrBack(configuration: C) {
    navigate { stack ->
        val index = stack.indexOf(configuration)
        when {
            index >= 0 -> stack.subList(0, index + 1)
            stack.last()::class == configuration::class -> stack.dropLast(1) + configuration
            else -> stack + configuration
        }
    }
}
