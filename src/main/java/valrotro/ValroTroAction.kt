/*
 * Lists the internal messages the dashboard reducer applies to its state; each one carries the
 * value that replaces a state field.
 */
package valrotro

import android.os.Parcelable
import app.renderer2.CategoryViewRenderer
import app.renderer2.StoryCacheKey
import java.util.Locale

sealed interface ValroTroAction {
    class StoriesLoaded(val stories: StoryCacheKey) : ValroTroAction

    class LocaleChanged(val locale: Locale) : ValroTroAction

    /**
     * A null position clears the stored scroll position.
     */
    class ScrollPositionChanged(val position: Int?) : ValroTroAction

    class ItemsLoaded(val items: List<CategoryViewRenderer>) : ValroTroAction

    class ItemsAdded(val items: List<Parcelable>) : ValroTroAction

    class PositionChanged(val scrollPosition: Int) : ValroTroAction
}
