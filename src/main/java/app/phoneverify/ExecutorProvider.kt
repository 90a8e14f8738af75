/*
 * Adapts an existing PhoneVerificationStore into the executor factory function the store expects,
 * returning that same instance every time it is called.
 */
package app.phoneverify

import com.arkivanov.mvikotlin.core.store.Executor

internal class ExecutorProvider(private val executor: PhoneVerificationStore) :
    () -> Executor<CardCreatePhoneInputIntent, Nothing, CardCreatePhoneInputState, CardCreatePhoneAction, CardCreatePhoneEffect> {
    override fun invoke(): Executor<CardCreatePhoneInputIntent, Nothing, CardCreatePhoneInputState, CardCreatePhoneAction, CardCreatePhoneEffect> = executor
}
