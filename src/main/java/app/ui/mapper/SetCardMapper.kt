/*
 * Turns a PromotionSetCard into a MultiActivityCardRenderer state. The card number appears in full
 * and masked, getEntity supplies the background and title with blue and the default card title as
 * fallbacks, and the card's group goes through mapGroup to give its activities.
 */
package app.ui.mapper

import app.card5.NorviTecEntity
import app.data.model.CardBackground
import app.multiaction.PromotionSetCard
import app.multiactivity.MultiActivityCardActivities
import app.multiactivity.MultiActivityCardRenderer
import core.resources.ResourceManager
import state.StateSource
import strings.OtpStrings

// Keeps the first three and the last four characters and masks the rest.
private fun String.maskValue() = buildString {
    // For a 10-character number, lastIndex is 9 and zone is 5, so indices 3 to 5 become dots,
    // leaving 3 leading and 4 trailing characters. Under 8 characters nothing is masked.
    val zone = this@maskValue.lastIndex - 4
    this@maskValue.forEachIndexed { index, value ->
        when (index) {
            in 3..zone -> append('•')
            else -> append(value)
        }
    }
}

fun PromotionSetCard.mapCard(
    getEntity: (String) -> NorviTecEntity?,
    resourceManager: ResourceManager,
): StateSource = object : StateSource {
    override val state get() = this@mapCard.let { card ->
        MultiActivityCardRenderer(
            cardNumber = card.cardNumber,
            hideCardNumber = card.cardNumber.maskValue(),
            norviTecBackground = getEntity(card.cardNumber)?.background ?: CardBackground.BLUE,
            title = getEntity(card.cardNumber).titleText(resourceManager),
            activities = card.group.mapGroup().state as MultiActivityCardActivities,
        )
    }
}

/**
 * Both a null entity and an empty title fall to the default card title, so the !! below cannot
 * throw.
 */
private fun NorviTecEntity?.titleText(resourceManager: ResourceManager) =
    if (!this?.title.isNullOrEmpty()) {
        this!!.title
    } else {
        resourceManager.getString(OtpStrings.default_card_title)
    }
