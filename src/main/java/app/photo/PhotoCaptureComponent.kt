/*
 * Starts the system camera to take a photo into an app-owned file and turns the returned activity
 * result into a PathResult. launchCamera creates a timestamped temporary JPEG, records its path,
 * and passes the camera a FileProvider URI for it. The host must forward onActivityResult, which
 * hands the result to deliverResult. results() keeps LaunchResult.Value items under this class's
 * key: RESULT_OK yields Success with the stored path, and any other code deletes the file and
 * yields Failure.
 */
package app.photo

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import app.filepath.CameraImageRetriever
import app.filepath.PathResult
import app.launch.LaunchResult
import app.lookup.RequesterBase
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

class PhotoCaptureComponent(
    activity: ComponentActivity
) : RequesterBase(),
    CameraImageRetriever {

    /**
     * Held weakly so this component does not keep the activity alive; once the activity is gone,
     * getActivity returns null and launchCamera does nothing.
     */
    private val activityRef = WeakReference(activity)

    /**
     * Written by createImageFile and read or cleared by resolveResult; one field, so only the
     * latest capture is tracked.
     */
    private var photoPath: String = ""

    private fun getRequestKey() =
        requireNotNull(PhotoCaptureComponent::class.simpleName)

    override fun results() = super.resolve(getRequestKey())
        .filterIsInstance<LaunchResult.Value>()
        .map(::resolveResult)

    override fun launchCamera() {
        val activity = getActivity()
        if (activity != null) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { intent ->
                val photoFile: File = try {
                    createImageFile()
                } catch (ex: IOException) {
                    // If the file cannot be created, the camera is not started and no result is
                    // delivered.
                    return
                }
                // Continue only if the File was successfully created
                photoFile.also {
                    val photoURI: Uri = FileProvider.getUriForFile(
                        activity.baseContext,
                        "${activity.packageName}.provider",
                        it
                    )
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

                    val requestCode = readHostValue(getRequestKey(), 2)
                    try {
                        activity.startActivityForResult(intent, requestCode)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        // Reports a cancellation through the same path as a real camera result, so
                        // the temporary file is deleted there too.
                        onActivityResult(requestCode, Activity.RESULT_CANCELED, null)
                    }
                }
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        deliverResult(requestCode, LaunchResult.Value(data, readValue(requestCode), resultCode))

    private fun resolveResult(result: LaunchResult.Value): PathResult =
        if (result.code == Activity.RESULT_OK)
            PathResult.Success(photoPath)
        else
        {
            File(photoPath).delete()
            photoPath = ""
            PathResult.Failure
        }

    /**
     * Creates a temporary image file and remembers its path
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val context = getActivity()
        val storageDir: File ?= context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            // Remember the path of the created file
            photoPath = absolutePath
        }
    }

    private fun getActivity(): ComponentActivity? = activityRef.get()

    private companion object

}
