/*
 * Declares the navigation component contract. It is lifecycle-aware and connectable, with a closed
 * set of navigation configurations and click callbacks.
 */
package app.nav

import app.cache.Connectable
import app.cardtype.CardType
import component.lifecycle.LifecycleComponent
import state.StateHolder

interface NavigationRib : LifecycleComponent, Connectable {


    /**
     * This is sealed, so a when over configs can be exhaustive. Every config except TypedConfig is
     * a singleton; TypedConfig carries a card type.
     */
    sealed interface NavigationConfig : StateHolder {

        object SearchConfig : NavigationConfig
        object DetailsConfig : NavigationConfig
        object ListConfig : NavigationConfig
        object ErrorConfig : NavigationConfig

        object HomeConfig : NavigationConfig

        object ProfileConfig : NavigationConfig

        object SettingsConfig : NavigationConfig

        class TypedConfig(
            val type: CardType
        ) : NavigationConfig
    }


    fun onCloseClicked()
    fun onSettingsClicked()


    fun onHomeClicked()
    fun onProfileClicked()

    fun onHelpClicked()
    fun onBackClicked()

}
