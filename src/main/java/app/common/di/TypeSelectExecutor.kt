/*
 * Turns each select intent into an ItemSelectedAction label carrying the same item; with Nothing
 * as the message type, it never changes state.
 */
package app.common.di

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class TypeSelectExecutor :
    CoroutineExecutor<TypeSelectIntent, Nothing, TypeSelectState, Nothing, TypeSelectAction>() {

    override fun executeIntent(
        intent: TypeSelectIntent,
    ) {
        when (intent) {
            is TypeSelectIntent.SelectItemIntent -> publish(TypeSelectAction.ItemSelectedAction(intent.item))
        }
    }
}
