package app.result

import kotlinx.coroutines.flow.Flow

/** Picks an image from the gallery; the picked file's path comes through [imageFlow] as a PathResult. */
interface GalleryImageRetriever {
    fun imageFlow(): Flow<Any?>

    fun pickImage()
}
