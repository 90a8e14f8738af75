/*
 * Lists the user actions the executor handles. The block intents carry a NavigationTarget, and
 * RemoveItemIntent carries an index that is only tracked and published.
 */
package promotion.dashboard

import navigation.NavigationTarget
import java.util.Locale

sealed interface PromotionIntent {
    object RefreshIntent : PromotionIntent
    class ScrollIntent(val position: Int) : PromotionIntent
    class LanguageIntent(val locale: Locale) : PromotionIntent
    class AddBlockIntent(val holder: NavigationTarget) : PromotionIntent
    class ReplaceBlockIntent(val holder: NavigationTarget) : PromotionIntent
    class RemoveItemIntent(val index: Int) : PromotionIntent
}
