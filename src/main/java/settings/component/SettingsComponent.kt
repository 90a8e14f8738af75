/*
 * Declares the settings dependency graph. It combines the settings, promotion list, PIN change,
 * phone change and data source dependency interfaces, and it exposes the router component and the
 * set of plugins. Factory.createComponent builds it through DaggerSettingsComponent's builder from
 * the host and the outside settings dependencies. The nested Builder interface declares that same
 * create signature.
 */
package settings.component

import app.presenter.di.DataSource
import settings.router.SettingsComponent as RouterSettingsComponent
import pincode.PinCodeChangeDeps
import app.promotion.di.PromotionListDeps
import app.cardoverlay.di.ChangePhoneDependencies
import rib.RibHost
import app.base.PluginComponent

interface SettingsComponent :
    SettingsDependencies,
    PromotionListDeps,
    PinCodeChangeDeps,
    ChangePhoneDependencies, DataSource {

    companion object Factory {

        fun createComponent(
            buildContext: RibHost,
            settingsDeps: SettingsDependencies
        ): SettingsComponent {
            return DaggerSettingsComponent.builder().create(
                buildContext = buildContext,
                settingsDeps = settingsDeps,
            )
        }
    }

    val interactor: RouterSettingsComponent

    /**
     * The plugins attached to the interactor (its child stack's host).
     */
    val availableOptions: Set<PluginComponent>

    interface Builder {

        fun create(
            buildContext: RibHost,
            settingsDeps: SettingsDependencies,
        ): SettingsComponent
    }
}
