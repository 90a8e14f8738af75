package app.card.model2

import app.deletecard.DeleteCardComponent as DeleteCardRib
import app.deletecard2.DeleteCardDeps

/**
 * The graph of the pay card settings: the settings' node ([deps]) and its plugins
 * ([settingsKeys]). It is also the deps of the delete dialog that the settings' overlay opens.
 */
interface DeleteCardComponent : DeleteCardDeps {
    val deps: DeleteCardRib
    val settingsKeys: Set<Any>
}
