package app.filepath

import kotlinx.coroutines.flow.Flow

/** Takes a photo with the camera app; the photo file's path comes through [results]. */
interface CameraImageRetriever {
    fun results(): Flow<PathResult>

    fun launchCamera()
}
