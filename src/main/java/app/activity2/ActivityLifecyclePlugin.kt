package app.activity2

import android.content.Intent
import androidx.activity.ComponentActivity
import app.imagepicker.ImagePicker
import app.lifecycle3.ActivityCallbacks
import app.result.GalleryImageRetriever
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class ActivityLifecyclePlugin() : ActivityCallbacks, GalleryImageRetriever {

    private var currentHost: ImagePicker? = null

    override fun imageFlow(): Flow<Any?> {
        return currentHost?.imageFlow() ?: emptyFlow()
    }

    override fun pickImage() {
        currentHost?.pickImage()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        currentHost?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume(
        activity: ComponentActivity,
    ) {
        // A new picker is built on every resume, so picks and results always go to the activity
        // that resumed most recently.
        currentHost = ImagePicker(activity)
    }

    override fun onDestroy(
        activity: ComponentActivity,
    ) {
        // After destroy, every call does nothing and imageFlow returns an empty flow until the
        // next resume.
        currentHost = null
    }
}
