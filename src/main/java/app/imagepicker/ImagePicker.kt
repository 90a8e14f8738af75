/*
 * Lets an activity pick one gallery image and exposes the outcome as a flow of path results.
 * pickImage opens the photo picker on API 33 and later, or an ACTION_PICK activity below that,
 * whose answer arrives only if the host forwards onActivityResult. Both paths pass a
 * LaunchResult.Value to deliverResult. imageFlow reads those results back under the class key,
 * copies the image into a new JPEG file and emits its path or Empty.
 */
package app.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.launch.LaunchResult
import app.lookup.RequesterBase
import app.result.GalleryImageRetriever
import app.result.PathResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Must be constructed before the activity reaches STARTED, because the constructor calls
 * registerForActivityResult.
 */
class ImagePicker(activity: ComponentActivity) : RequesterBase(), GalleryImageRetriever {

    /**
     * Held weakly so the picker does not keep the activity alive; once it is cleared, pickImage
     * does nothing and copyToCache returns Empty.
     */
    private val activityRef: WeakReference<ComponentActivity?> = WeakReference(activity)

    private val launcher: ActivityResultLauncher<PickVisualMediaRequest> =
        activity.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri -> deliverUri(uri) }

    private fun deliverUri(uri: Uri?) {
        // A cancelled photo picker gives a null uri, so the intent carries no data and parseResult
        // later returns Empty despite RESULT_OK.
        val intent = Intent().apply { setData(uri) }

        // Same lookup as the legacy launch in pickImage, so both paths deliver at the same index.
        val code: Int = readHostValue(getKey(), PICK_IMAGE_REQUEST)

        val result = LaunchResult.Value(
            value = intent,
            code = Activity.RESULT_OK,
            kind = PICK_IMAGE_REQUEST,
        )

        deliverResult(
            index =  code,
            result = result,
        )
    }

    private fun parseResult(result: LaunchResult.Value): PathResult {
        // A cancelled legacy pick arrives with RESULT_CANCELED and yields Empty without touching
        // storage.
        if (result.code != Activity.RESULT_OK || result.value !is Intent) {
            return PathResult.Empty
        }

        val uri = (result.value as Intent).data ?: return PathResult.Empty
        return copyToCache(uri)
    }

    private fun createImageFile(activity: ComponentActivity): File {
        val timestamp =
            java.text.SimpleDateFormat(
                "yyyyMMdd_HHmmss",
            )
                .format(java.util.Date())

        // createTempFile appends a unique part after the JPEG_ and timestamp prefix, so two picks
        // in one second get separate files; a null external dir makes it fall back to the system
        // temp directory.
        return File.createTempFile(
            "JPEG_${timestamp}_",
            ".jpg",
            activity.getExternalFilesDir(
                android.os.Environment.DIRECTORY_PICTURES
            ),
        )
    }


    private fun getKey(): String =
            requireNotNull(ImagePicker::class.simpleName)

    private fun copyToCache(uri: Uri): PathResult {
            var created: File? = null
            return try {
                val activity = activityRef.get() ?: return PathResult.Empty

                val output = createImageFile(activity)
                created = output

                activity.contentResolver.openInputStream(uri)?.use { input ->
                    output.outputStream().use { out ->
                        input.copyTo(out)
                    }
                }

                PathResult.Success(output.absolutePath)
            } catch (e: IOException) {
                Log.w(getKey(), "Copying the picked image failed", e)
                created?.delete()
                PathResult.Empty
            }
    }

    /**
     * The copy runs inside map, on the collector's dispatcher, once per emitted result; results
     * that are not LaunchResult.Value are dropped.
     */
    override fun imageFlow(): Flow<Any?> =
            super.resolve(getKey())
                .filterIsInstance<LaunchResult.Value>()
                .map { result ->
                    parseResult(result)
                }

    override fun pickImage() {

        val activity = activityRef.get() ?: return

        if (Build.VERSION.SDK_INT >= 33) {
            launcher.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        } else {
            activity.startActivityForResult(
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                ),
                readHostValue(getKey(), PICK_IMAGE_REQUEST)
            )
        }

    }

    /* ---------------- Result catcher ---------------- */

    /*
        if your activity receive the result from this picker
        and your result callback has specific name : onActivityResult
        just call this method from inside :
        override fun onActivityResult : ComponentActivity(){
        ...
        imagePicker.onActivityResult(
         requestCode = requestCode,
         resultCode = resultCode,
         data = data,
        )
        ...
       }
    */
    fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
    ) {
        // The kind comes from readValue for the request code, while data and resultCode pass
        // through unchanged for parseResult to check.
        val value = readValue(requestCode)
        val result = LaunchResult.Value(
            value = data,
            code = resultCode,
            kind = value,
        )

        deliverResult(requestCode, result)
    }

    private companion object {
        // Request code used when registering the gallery pick
        const val PICK_IMAGE_REQUEST = 3
    }

}
