package app.validation

/** The device's root check, made of several ways of telling. */
interface InterceptorChain {
    fun check(): Boolean
}
