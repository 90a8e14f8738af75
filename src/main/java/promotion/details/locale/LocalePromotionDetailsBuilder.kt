/*
 * Builds the locale view by creating the language-selection component from the app dependencies
 * and returning its router.
 */
package promotion.details.locale

import app.component10.AppComponent
import app.component10.LanguageSelection
import app.rib2.ContextRibBuilder
import rib.RibHost

class LocalePromotionDetailsBuilder(
  private val deps: AppComponent,
) : ContextRibBuilder() {
  override fun createRib(
    buildContext: RibHost,
  ): LocalePromotionDetailsView {
    return LanguageSelection.create(buildContext, deps).router
  }
}
