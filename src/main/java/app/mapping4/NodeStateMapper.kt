/*
 * Turns a promotion effect into a nullable router configuration wrapped as a StateSource.
 */
package app.mapping4

import state.StateSource
import app.lanreno.LanreNoRouter.RouterConfiguration
import promotion2.PromotionEffect

internal fun PromotionEffect.toState(): StateSource =
    object : StateSource {
        // Closed gives Dismissed, and Detail copies six fields of its data into a card overlay
        // configuration. Every other effect yields null, so readers must handle having no
        // configuration.
        override val state: RouterConfiguration?
            get() = when (val result = this@toState) {
                is PromotionEffect.Closed -> RouterConfiguration.Dismissed
                is PromotionEffect.Detail -> RouterConfiguration.CardConfigurationOverlay(
                    description = result.data.description,
                    image = result.data.image,
                    imagePath = result.data.imagePath,
                    voucherCode = result.data.voucherCode,
                    voucherName = result.data.voucherName,
                    title = result.data.title,
                )
                else -> null
            }
    }
