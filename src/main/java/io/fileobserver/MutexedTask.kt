package io.fileobserver

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex

abstract class MutexedTask {
    private val mutex = Mutex()
    private val state = CompletableDeferred<Unit>()

    /**
     * suspends until the task has completed
     */
    suspend fun awaitState() {
        state.await()
    }

    /**
     * Runs the task once while holding the mutex; later calls return without running it again.
     */
    suspend fun runExclusive() {
        // Once the task is done, calls return without taking the lock.
        if (state.isCompleted) return
        mutex.lock(null)
        try {
            // Checked again, since another caller may have finished while this one waited.
            if (!state.isCompleted) {
                doWork()
                // If doWork throws, the state stays incomplete: a later call retries, and
                // awaitState keeps waiting.
                state.complete(Unit)
            }
        } finally {
            mutex.unlock(null)
        }
    }

    protected abstract suspend fun doWork()
}
