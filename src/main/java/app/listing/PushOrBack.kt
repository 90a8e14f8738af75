package app.listing

import com.arkivanov.decompose.router.stack.StackNavigator
import com.arkivanov.decompose.router.stack.navigate

/**
 * The routers' navigation to [configuration]: when it is already in the stack, the stack goes
 * back to it (what stood above it is popped); otherwise it is pushed on top.
 */
fun <C : Any> StackNavigator<C>.pushOrBack(configuration: C) {
    navigate { stack ->
        val index = stack.indexOf(configuration)
        if (index >= 0) stack.subList(0, index + 1) else stack + configuration
    }
}
