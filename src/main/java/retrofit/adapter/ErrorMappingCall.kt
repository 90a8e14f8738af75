/*
 * Wraps a Retrofit call so that each outcome reaches the caller as a successful Response holding a
 * Result. enqueue gives the inner call a callback that maps HTTP error bodies through
 * RestErrorMapper and maps thrown exceptions to failure types. It then reports to the caller's
 * callback with the wrapper, not the inner call, as the source.
 */
package retrofit.adapter

import app.error.DefaultFailure
import app.error.DetailedException
import app.error.ThrowableFailure
import app.error.UnknownFailure
import app.error.WrappedFailure
import app.error.WrappedThrowable
import app.http.CallDelegate
import mapper.RestErrorMapper
import kotlinx.serialization.SerializationException
import result.Result
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

internal class ErrorMappingCall<Data>(
    call: Call<Data>,
    private val restErrorMapper: RestErrorMapper
) : CallDelegate<Data, Result<Data>>(call) {

    override fun enqueue(callback: Callback<Result<Data>>) {
        // The wrapper is passed in so the caller's callback receives the Call<Result<Data>> that
        // it enqueued.
        delegate.enqueue(ErrorMappingCallback(callback, this, restErrorMapper))
    }

    /**
     * Clones the inner call and keeps the same mapper, so the copy can be enqueued again on its
     * own.
     */
    override fun clone(): Call<Result<Data>> = ErrorMappingCall(delegate.clone(), restErrorMapper)

    // Every outcome, including failures, is delivered as a successful response carrying a Result.
    private class ErrorMappingCallback<Data>(
        private val callback: Callback<Result<Data>>,
        private val resultCall: ErrorMappingCall<Data>,
        private val restErrorMapper: RestErrorMapper
    ) : Callback<Data> {

        override fun onResponse(call: Call<Data>, response: Response<Data>) {
            val result = if (response.isSuccessful) {
                // The cast is unchecked, so a null body, as with an empty reply, passes into
                // Success as null.
                @Suppress("UNCHECKED_CAST") Result.Success(response.body() as Data)
            } else {
                // A SerializationException thrown while reading the error body or mapping it becomes a WrappedFailure
                // instead of escaping the callback.
                try {
                    val error = response.errorBody()

                    // When there is no error body, the mapper receives null; string() reads the
                    // body and uses it up.
                    val uiError =
                        restErrorMapper.map(
                            error?.string()
                        )

                    Result.Failure(
                        DetailedException(
                            detail = uiError,
                            code = response.code(),
                            message = response.message(),
                            cause = null
                        )
                    )
                } catch (exc: SerializationException) {
                    Result.Failure(
                        WrappedFailure(exc)
                    )
                }
            }

            // Failures are wrapped in Response.success too, so callers must check the Result, not
            // isSuccessful.
            callback.onResponse(resultCall, Response.success(result))
        }

        override fun onFailure(call: Call<Data>, error: Throwable) {
            // Timeouts and TLS handshake errors both become UnknownFailure. Refused connections
            // and unknown hosts become DefaultFailure. Anything not listed is wrapped in
            // WrappedThrowable.
            val result = when (error) {
                is HttpException -> {
                    val uiError =
                        restErrorMapper.map(
                            error.response()?.errorBody()?.string()
                        )

                    // Built like the non-2xx branch of onResponse, but it keeps the HttpException
                    // as the cause.
                    Result.Failure(
                        DetailedException(
                            detail = uiError,
                            code = error.code(),
                            message = error.message(),
                            cause = error
                        )
                    )
                }
                is SerializationException -> Result.Failure(
                    ThrowableFailure(error)
                )
                is SocketTimeoutException -> Result.Failure(
                    UnknownFailure()
                )
                is SSLHandshakeException -> Result.Failure(
                    UnknownFailure()
                )

                is ConnectException -> Result.Failure(
                    DefaultFailure()
                )

                is UnknownHostException -> Result.Failure(
                    DefaultFailure()
                )

                else -> Result.Failure(
                    WrappedThrowable(error)
                )
            }

            // As in onResponse, the outer callback's onFailure is never called; every error
            // arrives through onResponse.
            callback.onResponse(resultCall, Response.success(result))
        }
    }
}
