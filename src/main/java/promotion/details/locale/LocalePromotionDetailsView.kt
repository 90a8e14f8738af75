/*
 * Declares the locale view contract: a router as state, a setLocale entry point, and a
 * LocaleChanged event that holds the chosen locale.
 */
package promotion.details.locale

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import state.StateHolder
import router.Router
import java.util.Locale

interface LocalePromotionDetailsView : LifecycleComponent, Connectable {
  val state: Router

  fun setLocale(locale: Locale)

  sealed interface LocaleEvent : StateHolder {
    class LocaleChanged(private val locale: Locale) : LocaleEvent
  }
}
