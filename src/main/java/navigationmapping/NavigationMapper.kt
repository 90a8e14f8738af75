/*
 * Maps each add-card effect to the navigation config the sheet's parent applies, behind a
 * single-method interface so the result is computed on demand.
 */
package navigationmapping

import app.addcard2.AddCardEffect
import app.cardtype.CardType
import app.nav.NavigationRib.NavigationConfig

/** What an add-card effect tells the sheet's parent, worked out when [action] is read. */
fun interface NavigationMapping {
    fun action(): NavigationConfig
}

fun AddCardEffect.toNavigationMapper(): NavigationMapping = NavigationMapping {
    // Binding this to effect lets the branches smart-cast: ShowType(t) becomes TypedConfig(t) with
    // the same type, and any BaseEffect becomes ErrorConfig. No else branch is needed, so the when
    // must cover every effect case.
    when (val effect = this) {
        AddCardEffect.LoyalCardsCheck -> NavigationConfig.HomeConfig
        AddCardEffect.BankCardsCheck -> NavigationConfig.ProfileConfig
        AddCardEffect.ShowCardPopup -> NavigationConfig.SettingsConfig
        AddCardEffect.ShowCardLimit -> NavigationConfig.DetailsConfig
        AddCardEffect.Dismiss -> NavigationConfig.SearchConfig
        AddCardEffect.Close -> NavigationConfig.ListConfig
        is AddCardEffect.ShowType -> NavigationConfig.TypedConfig(effect.type)
        is AddCardEffect.BaseEffect -> NavigationConfig.ErrorConfig
    }
}
