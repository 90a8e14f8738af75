package app.mapping9

import app.cardoverlay.ChangePhoneComponent.ChangePhoneKey
import app.presenter.BralaRoSettings
import app.promotion.router2.PromotionListView
import app.settings2.Choice
import state.StateSource
import ratingflow.RatingFlow
import settings.router.SettingsComponent

/**
 * With no else branch, adding a subtype stops this when from compiling until it is mapped. The
 * same holds for the mappers below.
 */
fun ChangePhoneKey.toChangePhoneChoice(): StateSource {
    return object : StateSource {
        override fun read() = compute()

        fun compute(): Any? = when (this@toChangePhoneChoice) {
            is ChangePhoneKey.Default -> Choice.Skip
        }
    }
}

fun BralaRoSettings.ChildConfiguration.toChildConfigurationChoice(): StateSource {
    return object : StateSource {
        override fun read() = compute()

        fun compute(): Any? = when (this@toChildConfigurationChoice) {
            is BralaRoSettings.ChildConfiguration.EmptyChildConfiguration -> Choice.Skip
        }
    }
}

fun PromotionListView.LoRoute.toLoRouteChoice(): StateSource {
    return object : StateSource {
        override fun read() = compute()

        /**
         * Toggle passes its enabled flag through; the other routes map to fixed choices.
         */
        fun compute(): Any? = when (val route = this@toLoRouteChoice) {
            is PromotionListView.LoRoute.Manual -> Choice.Manual
            is PromotionListView.LoRoute.Auto -> Choice.Auto
            is PromotionListView.LoRoute.Cancel -> Choice.Cancel
            is PromotionListView.LoRoute.Toggle -> Choice.Toggle(enabled = route.enabled)
        }
    }
}

fun RatingFlow.Step.toRatingStepChoice(): StateSource {
    return object : StateSource {
        override fun read() = compute()

        fun compute(): Any? = when (this@toRatingStepChoice) {
            is RatingFlow.Step.Done -> Choice.Skip
        }
    }
}

/**
 * The single implementation always reads as Choice.Retry.
 */
fun SettingsComponent.NoConfiguration.toNoConfigurationChoice(): StateSource {
    return object : StateSource {
        override fun read() = compute()

        fun compute(): Any? = when (this@toNoConfigurationChoice) {
            is SettingsComponent.NoConfiguration.NoConfigurationImpl -> Choice.Retry
        }
    }
}
