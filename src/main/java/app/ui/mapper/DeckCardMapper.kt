/*
 * Turns an ItemBinding into a StateSource whose state is a LotteryCardItemViewRenderer, rebuilt on
 * each read from the binding's amount and card number. The card number is shown both in full and
 * masked. getEntity supplies the background and title. A missing entity falls back to the blue
 * background and the default card title string.
 */
package app.ui.mapper

import app.card5.NorviTecEntity
import app.data.model.CardBackground
import app.multiactivity.LotteryCardItemViewRenderer
import core.resources.ResourceManager
import state.StateSource
import strings.OtpStrings
import lottery2.ItemBinding

// Keeps the first three and the last four characters and masks the rest.
private fun String.maskValue() = buildString {
    // zone is the last index to mask. For a 16-character number, lastIndex is 15 and zone is 11,
    // so indices 3 to 11 become dots. Under 8 characters, zone is below 3, the range is empty and
    // nothing is masked.
    val zone = this@maskValue.lastIndex - 4
    this@maskValue.forEachIndexed { index, value ->
        when (index) {
            in 3..zone -> append('•')
            else -> append(value)
        }
    }
}

fun ItemBinding.mapDeckCard(
    getEntity: (String) -> NorviTecEntity?,
    resourceManager: ResourceManager,
): StateSource = object : StateSource {
    override val state get() = this@mapDeckCard.let { deck ->
        LotteryCardItemViewRenderer(
            amount = deck.amount,
            background = getEntity(deck.cardNumber)?.background ?: CardBackground.BLUE,
            cardNumber = deck.cardNumber,
            hideCardNumber = deck.cardNumber.maskValue(),
            title = getEntity(deck.cardNumber).titleText(resourceManager),
        )
    }
}

/**
 * The else branch covers both a missing entity and an entity with an empty title, so the !! below
 * cannot throw.
 */
private fun NorviTecEntity?.titleText(resourceManager: ResourceManager) =
    if (!this?.title.isNullOrEmpty()) {
        this!!.title
    } else {
        resourceManager.getString(OtpStrings.default_card_title)
    }
