package app.imagepreview

import a1.c_2

class ImagePreviewReducer :
  c_2<ImagePreviewState, HistoryModel> {
  /**
   * Only position changes; images are kept, and title follows the new index.
   */
  override fun ImagePreviewState.a(msg: HistoryModel): ImagePreviewState = when (msg) {
    is HistoryModel.PromotionDetailsOverviewIntent -> copy(position = msg.position)
  }
}
