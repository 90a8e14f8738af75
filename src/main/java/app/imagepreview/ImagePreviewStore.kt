package app.imagepreview

import com.arkivanov.mvikotlin.core.store.Store

/** The store of the image preview screen. */
interface ImagePreviewStore : Store<ImagePreviewIntent, ImagePreviewState, ImagePreviewLabel>
