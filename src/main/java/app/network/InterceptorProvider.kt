package app.network

import okhttp3.Interceptor

/** Extra OkHttp interceptors that the build adds after the app's own (e.g. a debug panel's). */
interface InterceptorProvider {
    fun interceptors(): List<Interceptor>
}
