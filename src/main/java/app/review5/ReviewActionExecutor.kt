/*
 * Maps each review intent straight to a label. NamedQualifier, ObjectQualifier and
 * LazyObjectQualifier each publish one singleton label, while TypeQualifier does nothing. No state
 * changes and nothing is launched.
 */
package app.review5

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class ReviewActionExecutor : CoroutineExecutor<Qualifier, Nothing, EmptyModule, Nothing, Binding>() {

    override fun executeIntent(intent: Qualifier) {
        when (intent) {
            is Qualifier.NamedQualifier   -> publish(Binding.LazyBinding.INSTANCE)
            is Qualifier.TypeQualifier -> {
            }
            is Qualifier.ObjectQualifier  -> publish(Binding.ProviderBinding.INSTANCE)
            is Qualifier.LazyObjectQualifier  -> publish(Binding.SingleBinding.INSTANCE)
        }
    }
}
