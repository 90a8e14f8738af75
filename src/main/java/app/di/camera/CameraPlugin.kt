package app.di.camera

import android.content.Intent
import androidx.activity.ComponentActivity
import app.filepath.CameraImageRetriever
import app.filepath.PathResult
import app.lifecycle3.ActivityCallbacks
import app.photo.PhotoCaptureComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The activity graph's camera: takes photos through a capture bound to the activity that resumed
 * last and hands it the camera app's results. Before the first resume or after destroy, nothing is
 * launched and [results] is empty.
 */
class CameraPlugin : ActivityCallbacks, CameraImageRetriever {

    private var capture: PhotoCaptureComponent? = null
    private var captureActivity: ComponentActivity? = null

    override fun results(): Flow<PathResult> = capture?.results() ?: emptyFlow()

    override fun launchCamera() {
        capture?.launchCamera()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        capture?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume(activity: ComponentActivity) {
        capture = PhotoCaptureComponent(activity)
        captureActivity = activity
    }

    override fun onDestroy(activity: ComponentActivity) {
        if (activity !== captureActivity) return
        capture = null
        captureActivity = null
    }
}
