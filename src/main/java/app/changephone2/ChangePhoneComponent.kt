package app.changephone2

import app.base.PluginComponent
import app.changephone3.ChangePhoneRouter
import app.phone4.ChangePhoneNumberInputDeps
import app.scanner.di.ScannerDeps
import rib.RibHost
import changephone4.ChangePhoneDependencies as ChangePhoneNewDeps

/**
 * The add-card flow's change phone page's graph: its node and the plugin that binds its store and
 * router. It is also the deps of the four pages that its router opens (the code page's under the
 * getter names of [AppComponent]).
 */
interface ChangePhoneComponent : ChangePhoneDependencies, ChangePhoneNumberInputDeps, ChangePhoneNewDeps, AppComponent, ScannerDeps {

    val presenter: ChangePhoneRouter

    val subscriptions: List<PluginComponent>

    interface Factory {
        fun create(buildContext: RibHost, deps: ChangePhoneDependencies): ChangePhoneComponent
    }

    companion object {
        fun create(buildContext: RibHost, deps: ChangePhoneDependencies): ChangePhoneComponent =
            DaggerChangePhoneComponent.factory().create(buildContext, deps)
    }
}
