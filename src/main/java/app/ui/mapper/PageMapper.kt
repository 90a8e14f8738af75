/*
 * Builds the whole MultiActivityRenderer page from a PromotionMultiResponse, anew on every read of
 * state. Intro text and the attempts and info blocks are copied. Rules slides go through
 * mapSubItem, prizes through mapNote with the shared DateConverter and ResourceManager, and cards
 * through mapCard with getEntity, each list keeping its input order. Every nested StateSource is
 * read once and its state is cast to the type that mapper builds.
 */
package app.ui.mapper

import app.card5.NorviTecEntity
import promotion.multiaction.PromotionMultiResponse
import app.multiactivity.MultiActivityCardRenderer
import app.multiactivity.MultiActivityIntroSlide
import app.multiactivity.MultiActivityRenderer
import core.resources.ResourceManager
import state.StateSource
import voucher9.VoucherBanner

fun PromotionMultiResponse.mapPage(
    dateFormat: DateConverter,
    getEntity: (String) -> NorviTecEntity?,
    resourceManager: ResourceManager,
): StateSource = object : StateSource {
    override val state get() = this@mapPage.let { page ->
        MultiActivityRenderer(
            introText = page.rules.description,
            introSlides = page.rules.slides.map {
                // mapSubItem builds a MultiActivityIntroSlide for each slide, so the cast matches;
                // slide index values pass through unchanged.
                it.mapSubItem().state as MultiActivityIntroSlide
            },
            attemptsTitle = page.attempts.title,
            attemptsDescription = page.attempts.description,
            infoTitle = page.info.title,
            infoDescription = page.info.description,
            prizes = page.prizes
                .map {
                    // Each prize goes through mapNote, which parses its expiry date, so one
                    // unparseable date makes the whole read throw.
                    it.mapNote(
                        dateFormat = dateFormat,
                        resourceManager = resourceManager
                    ).state as VoucherBanner
                },
            cards = page.cards.map {
                // Cards become barcode entries in order, with entity lookups repeated on every
                // read.
                it.mapCard(
                    getEntity = getEntity,
                    resourceManager = resourceManager,
                ).state as MultiActivityCardRenderer
            }
        )
    }
}
