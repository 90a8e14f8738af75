/*
 * Downloads an image with Glide, skipping the disk and memory caches, re-encodes it as PNG and
 * saves it in the app's external documents directory. It returns the file's absolute path, or null
 * on any exception. The context is held weakly, so once it is collected requireNotNull throws and
 * execute returns null.
 */
package app.imagestore

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import app.request.RequestHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.FutureTarget
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BitmapFileSaver(context: Context) : RequestHandler {
    private val contextRef = WeakReference(context)
    private val documentsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)

    private fun requireContext(): Context = requireNotNull(contextRef.get())

    override suspend fun execute(url: String): String? = withContext(Dispatchers.IO) {
        var requests: RequestManager? = null
        var target: FutureTarget<Bitmap>? = null
        try {
            requests = Glide.with(requireContext())
            target = requests
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .submit()
            // get blocks until Glide finishes loading, which is why execute runs on
            // Dispatchers.IO.
            target
                .get()
                .let { bitmap ->
                    val stream = ByteArrayOutputStream()
                    // PNG is lossless, so a quality value of 0 does not lower image quality.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)

                    // For a URL ending in /photos/a.png the file is named a.png, and a later save
                    // with the same name overwrites it.
                    val name = url.substringAfterLast("/")
                    File(documentsDir?.absolutePath + File.separator + name).apply {
                        FileOutputStream(this).use { it.write(stream.toByteArray()) }
                    }.absolutePath
                }
        } catch (e: Exception) {
            null
        } finally {
            // Runs on success and failure alike, so the Glide request is always released.
            target?.let { requests?.clear(it) }
        }
    }

    fun clearDocuments() {
        documentsDir?.absolutePath?.let { path -> File(path).deleteRecursively() }
    }

    private companion object
}
