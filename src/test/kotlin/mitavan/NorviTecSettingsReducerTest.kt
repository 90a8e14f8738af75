/*
 * Checks NorviTecSettingsReducer message by message through an after helper. The helper applies
 * one message to a state and returns the new state.
 */
package mitavan

import app.data.model.CardBackground
import card2.CardBackgroundViewRenderer
import com.arkivanov.mvikotlin.core.store.Reducer
import org.junit.Assert.assertEquals
import org.junit.Test

class NorviTecSettingsReducerTest {

    private val reducer: Reducer<NorviTecSettingsMenuState, SettingsMenuModel> = NorviTecSettingsReducer()
    /**
     * Reducer's reduce is an extension on the state, so with(reducer) lets it be called with the
     * receiver as the current state.
     */
    private fun NorviTecSettingsMenuState.after(msg: SettingsMenuModel) = with(reducer) { reduce(msg) }

    private val card = CardBackgroundViewRenderer(CardBackground.BLUE, "1 000.00", "4780001", true, true, "Main")

    @Test
    fun contentSelectsItsBackgroundAndSetsTheOneTimeTitleButNotTheEditedTitle() {
        // The state starts with an edited title, and the Content message carries a different title
        // from the server.
        val state = NorviTecSettingsMenuState(title = "Edited").after(
            SettingsMenuModel.Content(listOf(card), 0, "4780001", isActive = false, isMain = true, isMainEnabled = true, title = "From server")
        )

        // Content turns its card list and index into BackgroundItems and sets oneTimeTitle from
        // its title, while title keeps the edit.
        assertEquals(NorviTecSettingsMenuState.BackgroundItems(listOf(card), 0), state.backgroundItems)
        assertEquals("From server", state.oneTimeTitle)
        assertEquals("Edited", state.title)
        assertEquals(false, state.isActive)
    }

    @Test
    fun indexFlagAndTitleEachChangeOnlyTheirField() {
        val state = NorviTecSettingsMenuState()
            .after(SettingsMenuModel.Index(2))
            .after(SettingsMenuModel.Flag(true))
            .after(SettingsMenuModel.Title("New"))

        // Index sets backgroundIndex, Flag sets isMain and Title sets title; oneTimeTitle and
        // every other field keep their defaults.
        assertEquals(NorviTecSettingsMenuState(backgroundIndex = 2, isMain = true, title = "New", oneTimeTitle = ""), state)
    }
}
