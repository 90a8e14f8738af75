/*
 * Applies PositionChanged by copying the state with the new position, keeping the image list.
 */
package app.imagepreview

import com.arkivanov.mvikotlin.core.store.Reducer

class ImagePreviewReducer :
  Reducer<ImagePreviewState, ImagePreviewMessage> {
  override fun ImagePreviewState.reduce(msg: ImagePreviewMessage): ImagePreviewState = when (msg) {
    is ImagePreviewMessage.PositionChanged -> copy(position = msg.position)
  }
}
