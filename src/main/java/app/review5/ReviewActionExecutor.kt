package app.review5

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor as f_2

class ReviewActionExecutor : f_2<Qualifier, Nothing, EmptyModule, Binding, Nothing>() {

    override fun executeIntent(intent: Qualifier) {
        // TypeQualifier yields nothing; every other qualifier maps to exactly one Binding.
        when (intent) {
            is Qualifier.NamedQualifier   -> dispatch(Binding.LazyBinding.INSTANCE)
            is Qualifier.TypeQualifier -> {
            }
            is Qualifier.ObjectQualifier  -> dispatch(Binding.ProviderBinding.INSTANCE)
            is Qualifier.LazyObjectQualifier  -> dispatch(Binding.SingleBinding.INSTANCE)
        }
    }
}
