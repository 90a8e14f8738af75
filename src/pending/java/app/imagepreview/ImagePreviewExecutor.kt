package app.imagepreview

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor as f_2

class ImagePreviewExecutor :
  f_2<LoyaltyState, Nothing, ImagePreviewState, HistoryModel, ExportTarget>() {
  protected fun handleIntent(intent: LoyaltyState, getState: () -> ImagePreviewState) {
    when (intent) {
      is LoyaltyState.PromotionDetailsOverviewIntent -> f(
        HistoryModel.PromotionDetailsOverviewIntent(intent.position),
      )
      is LoyaltyState.StackChild -> j(ExportTarget.PromotionDetailsOverviewIntent)
    }
  }

  /**
   * Delegates to handleIntent, which never reads getState; both branches depend only on the
   * intent.
   */
  override fun h(intent: LoyaltyState, getState: () -> ImagePreviewState) {
    handleIntent(intent, getState)
  }
}
