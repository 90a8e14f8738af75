/*
 * Read-only pair of an error code and its description text.
 */
package app.presenter2

class ErrorInfo(
    val code: String,
    val description: String
)
