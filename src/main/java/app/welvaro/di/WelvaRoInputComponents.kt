package app.welvaro.di

import app.base.PluginComponent
import app.webpage.WebPageDependencies
import app.welvaro.WelvaRoInput
import app.welvaro.WelvaRoInputPayload
import rib.RibHost

/** The birthday input's graph: its rib and the plugins its builder attaches. */
interface WelvaRoInputComponents : WebPageDependencies {

    val rib: WelvaRoInput

    val plugins: Set<PluginComponent>

    fun interface Factory {
        fun create(
            buildContext: RibHost,
            deps: WelvaRoInputDeps,
            payload: WelvaRoInputPayload,
        ): WelvaRoInputComponents
    }

    companion object {
        /** The host's model is the card's payload; a host with another model throws ClassCastException. */
        fun create(buildContext: RibHost, deps: WelvaRoInputDeps): WelvaRoInputComponents =
            DaggerWelvaRoInputComponents.factory()
                .create(buildContext, deps, buildContext.model as WelvaRoInputPayload)
    }
}
