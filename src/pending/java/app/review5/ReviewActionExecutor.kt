package app.review5

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor as f_2

class ReviewActionExecutor : f_2<Qualifier, EmptyModule, Binding>() {

    override fun h(intent: Qualifier, getState: () -> EmptyModule) {
        // TypeQualifier yields nothing; every other qualifier maps to exactly one Binding.
        when (intent) {
            is Qualifier.NamedQualifier   -> j(Binding.LazyBinding)
            is Qualifier.TypeQualifier -> {
            }
            is Qualifier.ObjectQualifier  -> j(Binding.ProviderBinding)
            is Qualifier.LazyObjectQualifier  -> j(Binding.SingleBinding)
        }
    }
}
