package settings.component

import app.cardoverlay.di.ChangePhoneDependencies
import app.presenter.di.DataSource
import app.promotion.di.PromotionListDeps
import pincode.PinCodeChangeDeps
import settings.router.SettingsInput

/**
 * What the settings' graph ([SettingsComponent]) takes from the main graph: what its four children
 * ask (handed on), and the main store's input to the settings ([settingsInput]).
 */
interface SettingsDependencies :
    PromotionListDeps,
    PinCodeChangeDeps,
    ChangePhoneDependencies,
    DataSource {
    val settingsInput: SettingsInput
}
