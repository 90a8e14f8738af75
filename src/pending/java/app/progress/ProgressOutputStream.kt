package app.progress

import android.os.Handler
import com.facebook.GraphRequest as h_2
import com.facebook.RequestProgress as p_2
import java.io.OutputStream
import java.util.HashMap

/**
 * Counts written bytes without keeping them, charging each write to the current request.
 */
class ProgressOutputStream internal constructor(
    private val handler: Handler?
) : OutputStream(), ProgressListener {
    private val progressMap: MutableMap<h_2, p_2>
    private var currentRequest: h_2? = null
    private var currentProgress: p_2? = null
    private var batchProgress: Int = 0

    /**
     * Sets the request that subsequent writes are counted against.
     */
    override fun setCurrentRequest(request: h_2?) {
        currentRequest = request
        // Returning to a request reuses its existing entry, so its count keeps accumulating.
        currentProgress = if (request != null) progressMap[request] else null
    }

    /**
     * Adds progress to the current request's progress. If there is no
     * current request, this method does nothing.
     *
     * @param size The number to add
     */
    fun addProgress(size: Long) {
        // Writes made while no request is set count toward neither the request totals nor the
        // batch total.
        val request = currentRequest ?: return

        // Entries are created on the first write, so requests that are never written to get no map
        // entry.
        if (currentProgress == null) {
            val progress = p_2(handler, request)
            currentProgress = progress
            progressMap[request] = progress
        }
        currentProgress?.addToMax(size)
        // Sums bytes across all requests as an Int, so the total wraps once it passes
        // Int.MAX_VALUE.
        batchProgress += size.toInt()
    }

    /**
     * Gets current progress value.
     *
     * @return Current progress value in bytes.
     */
    fun getBatchProgress(): Int {
        return batchProgress
    }

    fun getProgressMap(): Map<h_2, p_2> {
        return progressMap
    }

    override fun write(buffer: ByteArray) {
        addProgress(buffer.size.toLong())
    }

    /**
     * Only length is counted, because the bytes themselves are never read.
     */
    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        addProgress(length.toLong())
    }

    override fun write(oneByte: Int) {
        addProgress(1)
    }

    init {
        this.progressMap = HashMap()
    }
}
