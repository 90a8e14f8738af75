package app.imagepreview

/** What the image preview screen asks of its store. */
sealed interface ImagePreviewIntent {
    /** The user paged to the image at [index]. */
    class SelectPage(val index: Int) : ImagePreviewIntent

    object Refresh : ImagePreviewIntent
}
