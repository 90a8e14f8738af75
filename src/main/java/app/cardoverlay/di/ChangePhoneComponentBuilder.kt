package app.cardoverlay.di

import app.cardoverlay.ChangePhoneComponent
import app.webpage.WebPageDependencies
import rib.RibHost

/** The graph of the tax cashback phone input: its node and the plugins its builder attaches. */
interface ChangePhoneComponentBuilder : ChangePhoneDependencies, WebPageDependencies {
    val componentContext: ChangePhoneComponent
    val data: Set<*>

    companion object {
        fun create(buildContext: RibHost, dependencies: ChangePhoneDependencies): ChangePhoneComponentBuilder =
            DaggerChangePhoneComponentBuilder.factory().create(buildContext, dependencies)
    }

    interface Factory {
        fun create(buildContext: RibHost, dependencies: ChangePhoneDependencies): ChangePhoneComponentBuilder
    }
}
