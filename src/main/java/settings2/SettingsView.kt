/*
 * Defines the settings screen contract. It has a Router state, actions the presenter turns into
 * store intents, and sealed Event and Item types that describe what the screen shows and emits. It
 * combines a lifecycle component with Connectable, so implementations must also provide a
 * connector state.
 */
package settings2

import app.cache.Connectable
import app.story2.StoryViewRenderer
import component.lifecycle.LifecycleComponent
import state.StateHolder
import router.Router

interface SettingsView : LifecycleComponent, Connectable {

    val state: Router

    fun refresh()

    fun selectItem(index: Int)

    fun onItemClick(
        item: StoryViewRenderer
    )

    fun updateTitle(title: String)

    fun openMarket(
        marketName: String,
        url: String
    )

    fun openUrl(url: String)

    /**
     * The type is sealed, so every event is one of the two classes below, and a when over Event
     * can be exhaustive.
     */
    sealed interface Event : StateHolder {

        class ItemClicked(val value: Int) : Event

        class ItemSelected(val value: Int) : Event

    }

    /**
     * Header and banner items carry their colors and image as plain strings, and nothing here
     * checks their format.
     */
    sealed interface Item : StateHolder {

        class HeaderItem(
            val title: String,
            val subtitle: String,
            val description: String,
            val backgroundColor: String,
            val textColor: String,
            val imageUrl: String
        ) : Item

        /**
         * Unlike HeaderItem, a banner carries an index, which lets the screen tell apart several
         * banners with the same content.
         */
        class BannerItem(
            val index: Int,
            val title: String,
            val subtitle: String,
            val description: String,
            val backgroundColor: String,
            val textColor: String,
            val imageUrl: String
        ) : Item

        /**
         * Holds the same two values that openMarket takes.
         */
        class MarketLink(
            val marketName: String,
            val url: String
        ) : Item

    }

}
