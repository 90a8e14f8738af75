package auth

import prefs.Preferences

import support.AuthCredentialsSupport
import support.CardReorderSupport
import support.EmptyValue
import support.Lifecycle
import support.LogoutSupport
import support.Navigator
import support.PhoneNumberSourceSupport
import support.SendOtpSourceSupport
import support.TaxCashbackSupport

import biometrics.BiometricsSupport

import dispatchers.DispatcherProvider
import banner.MessageBannerManager
import analytics3.AnalyticsManager
import core.resources.ResourceManager
import app.launch.ActivityLauncher
import app.card4.NewsDao
import smsretriever.Clock2
import api.AuthRestClient
import com.arkivanov.mvikotlin.core.store.StoreFactory
import pinsource.PinCodeSourceSupport

/**
 * The dependencies the parent must expose to the auth component. ComponentImpl forwards each
 * getter here through Preconditions.checkNotNullFromComponent on every call. They are properties,
 * as the other graphs' dependencies that the parents also implement (the logout dialog's, the web
 * page's, the auth screens') declare the same members.
 */
interface AppComponent {

    fun getPreferences(): Preferences

    fun getNavigator(): Navigator

    val bralaRoSupport: TaxCashbackSupport

    val emptyValue: EmptyValue

    val biometricsSupport: BiometricsSupport

    /**
     * ComponentFactory.ComponentImpl.ResourceProvider reads this value while building the auth
     * store.
     */
    val storeFactory: StoreFactory

    val dispatcherProvider: DispatcherProvider

    val messageBannerManager: MessageBannerManager

    val authCredentialsSupport: AuthCredentialsSupport

    val analyticsManager: AnalyticsManager

    val resourceManager: ResourceManager

    val activityLauncher: ActivityLauncher

    val newsDao: NewsDao

    val cardReorderSupport: CardReorderSupport

    val phoneNumberSourceSupport: PhoneNumberSourceSupport

    val clock2: Clock2

    val sendOtpSourceSupport: SendOtpSourceSupport

    val lifecycle: Lifecycle

    val logoutSupport: LogoutSupport

    val authRestClient: AuthRestClient

    /** Keeps the pin code chosen at sign-in (the pin code creation screen's). */
    val pinCodeSourceSupport: PinCodeSourceSupport
}
