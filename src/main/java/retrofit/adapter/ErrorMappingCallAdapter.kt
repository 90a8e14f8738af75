/*
 * Lets Retrofit service methods return Call<Result<T>> by wrapping each call in ErrorMappingCall.
 * The Factory checks each return type. For anything else it returns null, so Retrofit tries other
 * factories, and for a match it gives the adapter the inner T as the body type to convert.
 */
package retrofit.adapter

import mapper.RestErrorMapper
import result.Result
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class ErrorMappingCallAdapter<Data> private constructor(
    private val restErrorMapper: RestErrorMapper,
    private val dataType: Type,
) : CallAdapter<Data, Call<Result<Data>>> {

    override fun responseType(): Type = dataType

    override fun adapt(call: Call<Data>): Call<Result<Data>> {
        return ErrorMappingCall(
            call = call,
            restErrorMapper = restErrorMapper
        )
    }

    class Factory(
        private val restErrorMapper: RestErrorMapper
    ) : CallAdapter.Factory() {

        override fun get(
            returnType: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit,
        ): CallAdapter<*, *>? {
            if (getRawType(returnType) != Call::class.java) {
                return null
            }

            // A Call without type arguments does not show what it carries, so it is declined.
            if (returnType !is ParameterizedType) {
                return null
            }

            val wrapType = getParameterUpperBound(0, returnType)
            if (getRawType(wrapType) != Result::class.java) {
                return null
            }

            // For a Result without a type argument, the body type is Void.
            val dataType = if (wrapType is ParameterizedType) {
                getParameterUpperBound(0, wrapType)
            } else {
                Void::class.java
            }

            // Any is used because the real body type is carried at runtime by dataType.
            return ErrorMappingCallAdapter<Any>(
                restErrorMapper = restErrorMapper,
                dataType = dataType
            )
        }
    }
}
