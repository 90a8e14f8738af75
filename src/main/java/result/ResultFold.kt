package result

/** [onSuccess] of the call's value, or [onFailure] of the exception it failed with. */
inline fun <T, R> Result<T>.fold(onSuccess: (T) -> R, onFailure: (Exception) -> R): R = when (this) {
    is Result.Success -> onSuccess(value)
    is Result.Failure -> onFailure(value)
}
