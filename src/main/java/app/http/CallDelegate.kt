/*
 * Wraps a Retrofit Call of one type as a Call of another type. Cancellation, state, request and
 * timeout queries are forwarded to the wrapped call. Subclasses supply enqueue and the mapping
 * between types. execute is built on enqueue and blocks the calling thread until a callback fires.
 */
package app.http

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Response

abstract class CallDelegate<In, Out>(private val call: Call<In>) : Call<Out> {
    override fun cancel() {
        call.cancel()
    }

    override fun isCanceled(): Boolean {
        return call.isCanceled()
    }

    override fun request(): Request {
        return call.request()
    }

    protected fun getDelegate(): Call<In> {
        return call
    }

    @get:JvmName("delegateCall")
    protected val delegate: Call<In> get() = getDelegate()

    override fun isExecuted(): Boolean = call.isExecuted()

    override fun timeout(): Timeout = call.timeout()

    // Calls are adapted for suspend functions, which only enqueue; a blocking execute goes
    // through enqueue's mapping too.
    override fun execute(): Response<Out> {
        // await has no timeout, so execute returns only after enqueue has invoked one of the two
        // callbacks.
        val latch = java.util.concurrent.CountDownLatch(1)
        var result: Response<Out>? = null
        var failure: Throwable? = null
        enqueue(object : retrofit2.Callback<Out> {
            override fun onResponse(call: Call<Out>, response: Response<Out>) {
                result = response; latch.countDown()
            }
            override fun onFailure(call: Call<Out>, t: Throwable) {
                failure = t; latch.countDown()
            }
        })
        latch.await()
        // A failure is rethrown unchanged. Otherwise result was set by onResponse.
        failure?.let { throw it }
        return result!!
    }
}
