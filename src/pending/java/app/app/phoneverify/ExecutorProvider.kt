package app.phoneverify

internal class ExecutorProvider(private val executor: PhoneVerificationStore) : () -> a1.b_2 {
    /**
     * Every call returns the same executor instance, not a new one.
     */
    override fun invoke(): a1.b_2 = executor
}
