package app.validation

/** One way of telling whether the device is rooted. */
interface Interceptor {
    fun isRooted(): Boolean
}
