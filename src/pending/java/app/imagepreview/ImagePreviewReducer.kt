package app.imagepreview

import com.arkivanov.mvikotlin.core.store.Reducer as c_2

class ImagePreviewReducer :
  c_2<ImagePreviewState, HistoryModel> {
  /**
   * Only position changes; images are kept, and title follows the new index.
   */
  override fun ImagePreviewState.a(msg: HistoryModel): ImagePreviewState = when (msg) {
    is HistoryModel.PromotionDetailsOverviewIntent -> copy(position = msg.position)
  }
}
