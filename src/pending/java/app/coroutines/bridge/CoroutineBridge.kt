/*
 * Starts a suspend block directly on the calling thread, with no dispatcher, and routes its
 * result. runAndResume resumes the given completion itself. The two await functions return
 * COROUTINE_SUSPENDED, a value or a thrown failure to their caller instead.
 */
package app.coroutines.bridge

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.Result

internal fun <T> runAndResume(
    block: suspend (Any) -> T,
    receiver: Any,
    completion: Continuation<T>,
) {
    val continuation = CoroutineProbes.created(completion)
    val outcome = try {
        val context = continuation.context
        // The context is installed only around the start call, and the finally restores the
        // previous value even when the block throws.
        val previous = ThreadContext.update(context, null)
        try {
            CoroutineProbes.resumed(continuation)
            block.startCoroutineUninterceptedOrReturn(receiver, continuation)
        } finally {
            ThreadContext.restore(context, previous)
        }
    } catch (cause: Throwable) {
        continuation.resumeWith(Result.failure(cause))
        return
    }
    // A suspended block resumes the continuation itself later, so resuming here too would deliver
    // a result twice.
    if (outcome === COROUTINE_SUSPENDED) return
    continuation.resumeWith(Result.success(outcome as T))
}

internal fun <T> awaitWithBlock(
    continuation: CancellableContinuationBridge<T>,
    receiver: Any,
    block: suspend (Any) -> T,
): Any? {
    // A throw is wrapped in ResumeFailure so it goes through tryResume like a normal result.
    val initial = try {
        block.startCoroutineUninterceptedOrReturn(receiver, continuation)
    } catch (cause: Throwable) {
        ResumeFailure(cause)
    }
    if (initial === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val resumed = continuation.tryResume(initial)
    // CancelledMarker returns COROUTINE_SUSPENDED, a ResumeFailure rethrows its cause, and any
    // other value is unwrapped through Marker.
    return when {
        resumed === CancelledMarker -> COROUTINE_SUSPENDED
        resumed is ResumeFailure -> throw resumed.cause
        else -> Marker.unwrap(resumed)
    }
}

internal fun <T> awaitWithCancellation(
    continuation: CancellableContinuationBridge<T>,
    receiver: Any,
    block: suspend (Any) -> T,
): Any? {
    val initial = try {
        block.startCoroutineUninterceptedOrReturn(receiver, continuation)
    } catch (cause: Throwable) {
        ResumeFailure(cause)
    }
    if (initial === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val resumed = continuation.tryResume(initial)
    return when {
        resumed === CancelledMarker -> COROUTINE_SUSPENDED
        resumed is ResumeFailure -> {
            val cause = resumed.cause
            when {
                // cancellation caused by this continuation itself: hand back the block's own result
                cause is CancellationCause && cause.owner === continuation -> {
                    // The block's own failure is rethrown in place of the cancellation. Otherwise
                    // its raw result is returned without Marker unwrapping.
                    if (initial is ResumeFailure) throw initial.cause else initial
                }
                else -> throw cause
            }
        }
        else -> Marker.unwrap(resumed)
    }
}
