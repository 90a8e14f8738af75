package app.imagepreview

/** What the image preview store reports to its host. */
sealed interface ImagePreviewLabel {
    object Refreshed : ImagePreviewLabel
}
