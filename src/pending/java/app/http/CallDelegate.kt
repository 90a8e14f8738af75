package app.http

import Q8.d_2
import x8.B_2

/**
 * Forwards cancel, isCanceled and request to the wrapped call. Subclasses reach it through
 * getDelegate.
 */
abstract class CallDelegate(private val call: d_2) : d_2 {
    override fun cancel() {
        call.cancel()
    }

    override fun isCanceled(): Boolean {
        return call.isCanceled()
    }

    override fun request(): B_2 {
        val request = call.request()
        return request
    }

    protected fun getDelegate(): d_2 {
        return call
    }
}
