package app.validation

/**
 * Passes if ANY of the checks pass (logical OR).
 */
internal class AnyCheck(private val checks: List<Interceptor>) : InterceptorChain {
    /**
     * Stops at the first passing check. An empty list fails.
     */
    override fun check(): Boolean = checks.any { it.isRooted() }
}
