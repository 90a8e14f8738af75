package app.ui.mapper

import app.card5.NorviTecEntity
import promotion.multiaction.PromotionMultiResponse
import app.multiactivity.MultiActivityRenderer
import core.resources.ResourceManager
import state.StateSource

fun PromotionMultiResponse.mapPage(
    dateFormat: DateConverter,
    getEntity: (String) -> NorviTecEntity?,
    resourceManager: ResourceManager,
): StateSource<MultiActivityRenderer> = object : StateSource<MultiActivityRenderer> {
    override fun get() = this@mapPage.let { page ->
        MultiActivityRenderer(
            tip = page.rules.description,
            intro = page.rules.slides.map {
                it.mapSubItem().get()
            },
            attemptsTitle = page.attempts.title,
            attemptsDescription = page.attempts.description,
            infoTitle = page.info.title,
            infoDescription = page.info.description,
            tabs = page.prizes
                .map {
                    // Each prize goes through mapNote, which parses its expiry date, so one
                    // unparseable date makes the whole get() throw.
                    it.mapNote(
                        dateFormat = dateFormat,
                        resourceManager = resourceManager
                    ).get()
                },
            barcode = page.cards.map {
                // Cards become barcode entries in order, with entity lookups repeated on every
                // get().
                it.mapCard(
                    getEntity = getEntity,
                    resourceManager = resourceManager,
                ).get()
            }
        )
    }
}
