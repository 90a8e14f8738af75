package result

/** The outcome of a server call: its [Success.value], or the exception it failed with. */
sealed class Result<out T> {

    data class Success<out T>(val value: T) : Result<T>()

    data class Failure(val value: Exception) : Result<Nothing>() {
        val error: Exception get() = value
        val exception: Exception get() = value
    }
}
