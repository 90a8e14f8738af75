package app.phone.otp

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import smsretriever.Clock2
import support.SendOtpSourceSupport

/**
 * What the phone change code screen's graph ([ChangePhoneNumberOtpInputComponent]) takes from the
 * graph that opens it, under the names of the loyalty card settings' `app.component7.CoreDependencies`.
 */
interface ChangePhoneNumberOtpInputDeps {
    fun getStorage2(): StoreFactory
    fun getAnalytics(): DispatcherProvider
    fun getNotifications2(): AnalyticsManager
    fun getNetwork(): MessageBannerManager
    fun getImageLoader(): ResourceManager
    fun getMetrics(): Clock2
    fun getNotifications(): SendOtpSourceSupport
    fun getSettings(): NorviTecRestClient
}
