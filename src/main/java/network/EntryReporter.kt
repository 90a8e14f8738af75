/*
 * Builds a form-encoded POST containing the OS, version, type, phone and each error message. It
 * sends the request through the interceptor chain it is given to /api/entry on the same scheme,
 * host and port as the request in flight.
 */
package network

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URLEncoder

/**
 * Sends error reports to /api/entry as a form-encoded POST.
 */
object EntryReporter {

    /**
     * Only the value is URL-encoded as UTF-8, so a key like "data[]" stays literal, and "a b"
     * becomes "a+b".
     */
    private fun addFormField(
        entries: MutableList<String>,
        key: String,
        value: String,
    ) = entries.add("$key=${URLEncoder.encode(value, "UTF-8")}")

    /**
     * The key is repeated for each value, so ["x","y"] yields data[]=x&data[]=y, and an empty list
     * adds nothing.
     */
    private fun addFormFieldList(
        entries: MutableList<String>,
        key: String,
        values: List<String>,
    ) = values.forEach { value -> addFormField(entries, key, value) }

    private fun buildFormBody(entries: List<String>): RequestBody =
        entries.joinToString(separator = "&")
            .toRequestBody("application/x-www-form-urlencoded".toMediaType())

    /**
     * Sends an entry report to /api/entry and closes the response body.
     * Any failure is recorded and otherwise ignored.
     */
    fun sendEntry(
        chain: Interceptor.Chain,
        errorMessages: List<String>,
        version: String,
        type: String,
        phone: String,
    ) {
        try {
            val formEntries = mutableListOf<String>()
            addFormField(formEntries, "os", "android")
            addFormField(formEntries, "version", version)
            addFormField(formEntries, "type", type)
            addFormField(formEntries, "phone", phone)
            addFormFieldList(formEntries, "data[]", errorMessages)

            val body = buildFormBody(formEntries)
            // withPath keeps scheme, host and port, replaces the path and drops the query string.
            val entryUrl = chain.request().url.withPath("/api/entry")

            val request = Request.Builder()
                .url(entryUrl)
                .post(body)
                .build()

            // The response content is unused, and closing the body releases its connection.
            chain.proceed(request).body?.close()
        } catch (e: Exception) {
            // Errors go to Crashlytics and are swallowed, so a failed report never breaks the
            // caller's request.
            Firebase.crashlytics.recordException(e)
        }
    }

    private fun HttpUrl.withPath(newPath: String): HttpUrl = newBuilder()
        .scheme(scheme)
        .host(host)
        .port(port)
        .encodedPath(newPath)
        .query(null)
        .build()
}
