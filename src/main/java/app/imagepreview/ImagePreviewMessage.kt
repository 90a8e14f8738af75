package app.imagepreview

/** The change the image preview executor makes to the state. */
sealed interface ImagePreviewMessage {
    class PositionChanged(val position: Int) : ImagePreviewMessage
}
