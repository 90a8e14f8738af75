/*
 * Turns several router keys, routes and effects into StateSource objects whose state is a Choice,
 * or null where an open type has an unmapped subtype. Each function returns a fresh anonymous
 * object whose getter calls compute, so nothing is cached and each read re-runs the when over the
 * receiver.
 */
package app.mapping9

import app.cardoverlay.ChangePhoneComponent.ChangePhoneKey
import app.presenter.BralaRoSettings
import app.promotion.router2.PromotionListView
import app.settings2.Choice
import state.StateSource
import pin.PinEffect
import settings.router.SettingsComponent

/**
 * Over the sealed types (below) there is no else branch, so a new subtype stops the when from
 * compiling until it is mapped; the open key and configuration types read null for others.
 */
fun ChangePhoneKey.toChangePhoneChoice(): StateSource {
    return object : StateSource {
        override val state: Any? get() = compute()

        /**
         * Only Default maps to Skip; any other key reads null.
         */
        fun compute(): Any? = when (this@toChangePhoneChoice) {
            is ChangePhoneKey.Default -> Choice.Skip.INSTANCE
            else -> null
        }
    }
}

fun BralaRoSettings.ChildConfiguration.toChildConfigurationChoice(): StateSource {
    return object : StateSource {
        override val state: Any? get() = compute()

        fun compute(): Any? = when (this@toChildConfigurationChoice) {
            is BralaRoSettings.ChildConfiguration.EmptyChildConfiguration -> Choice.Skip.INSTANCE
        }
    }
}

fun PromotionListView.LoRoute.toLoRouteChoice(): StateSource {
    return object : StateSource {
        override val state: Any? get() = compute()

        /**
         * Toggle is the only case that carries data: route.visible is copied into Choice.Toggle at
         * read time, while the other three map to singleton choices.
         */
        fun compute(): Any? = when (val route = this@toLoRouteChoice) {
            is PromotionListView.LoRoute.Open -> Choice.Close.INSTANCE
            is PromotionListView.LoRoute.Dismiss -> Choice.Confirm.INSTANCE
            is PromotionListView.LoRoute.Cancel -> Choice.Cancel.INSTANCE
            is PromotionListView.LoRoute.Toggle -> Choice.Toggle(route.visible)
        }
    }
}

fun PinEffect.toRatingStepChoice(): StateSource {
    return object : StateSource {
        override val state: Any? get() = compute()

        /**
         * Close maps to Skip, the same choice used for Default and EmptyChildConfiguration.
         */
        fun compute(): Any? = when (this@toRatingStepChoice) {
            is PinEffect.Close -> Choice.Skip.INSTANCE
        }
    }
}

fun SettingsComponent.NoConfiguration.toNoConfigurationChoice(): StateSource {
    return object : StateSource {
        override val state: Any? get() = compute()

        /**
         * Only NoConfigurationImpl yields Retry; other subtypes read null.
         */
        fun compute(): Any? = when (this@toNoConfigurationChoice) {
            is SettingsComponent.NoConfiguration.NoConfigurationImpl -> Choice.Retry.INSTANCE
            else -> null
        }
    }
}
