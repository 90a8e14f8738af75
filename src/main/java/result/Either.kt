package result

/** Runs [success] with the value of a [Result.Success], or [failure] with the exception of a [Result.Failure]. */
inline fun <T> Result<T>.either(success: (T) -> Unit, failure: (Exception) -> Unit) {
    when (this) {
        is Result.Success -> success(value)
        is Result.Failure -> failure(value)
    }
}
