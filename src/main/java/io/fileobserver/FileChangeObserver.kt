package io.fileobserver

import android.os.FileObserver
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Watches a path for files moved into it and passes the events on to its listeners.
 * One watcher is kept per canonical path. It is started when its first listener is added,
 * and when the last listener is removed the watcher is stopped.
 */
class FileChangeObserver private constructor(
    private val path: String
) : FileObserver(path, FileObserver.MOVED_TO) {

    /**
     * Copy-on-write lets onEvent iterate on the watcher's thread while listeners are added or
     * removed under the lock.
     */
    private val listeners = CopyOnWriteArrayList<(String?) -> Unit>()

    /**
     * path is the name relative to the watched directory and can be null.
     */
    override fun onEvent(event: Int, path: String?) {
        listeners.forEach {
            it.invoke(path)
        }
    }

    companion object {

        private val lock = Any()
        val watchers = mutableMapOf<String, FileChangeObserver>()

        /**
         * Adds the listener to the watcher of the given path, creating and starting one if needed.
         * @param forFile The file to observe.
         * @param listener The listener to notify on file changes
         * @return a handle that removes the listener again
         */
        private fun observeFile(forFile: File, listener: (String?) -> Unit): DisposableHandle {
            // A canonical path makes different spellings of one directory share a watcher.
            val targetDir = forFile.canonicalFile.path
            synchronized(lock) {
                val observer =
                    watchers.getOrPut(targetDir) {
                        FileChangeObserver(targetDir)
                    }
                observer.listeners.add(listener)
                // Checked under the lock, so startWatching runs only for the first listener.
                if (observer.listeners.size == 1) {
                    observer.startWatching()
                }
            }
            return DisposableHandle { removeObserver(targetDir, listener) }
        }

        /**
         * Removes the given listener from the watcher of a path and stops the watcher when none are left
         * @param dirName The directory name being watched
         * @param observer The listener that should be removed
         */
        private fun removeObserver(dirName: String, observer: (String?) -> Unit) {
            synchronized(lock) {
                watchers[dirName]?.also {
                    it.listeners.remove(observer)
                    if (it.listeners.isEmpty()) {
                        // Taken out of the map first, so the next observeFile makes a new watcher.
                        watchers.remove(dirName)
                        it.stopWatching()
                    }
                }
            }
        }

        /**
         * Enables collection of events on an observed file
         * @param f the file to observe
         * @return a flow that emits once on start and again whenever [f] is moved into its directory
         */
        fun fileEvents(f: File) = callbackFlow<Unit> {
            val listener: (String?) -> Unit = { name ->
                if (name == f.name) {
                    // The callback runs outside the coroutine, so the send blocks the watcher
                    // thread until the channel has room.
                    trySendBlocking(Unit)
                }
            }
            // f must have a parent path, or this throws.
            val watchHandle = observeFile(f.parentFile!!, listener)
            // The first emission lets collectors read the current state before any change happens.
            send(Unit)
            // Cancelling collection removes the listener and stops the watcher if it was the last
            // one.
            awaitClose { watchHandle.dispose() }
        }

    }

}
