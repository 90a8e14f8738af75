package app.cardoverlay.di

import app.webpage.WebPageDependencies
import banner.MessageBannerManager
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import network.BralaRoRestClient
import support.PhoneNumberSourceSupport
import support.TaxCashbackSupport

/**
 * What the tax cashback phone input graph ([ChangePhoneComponentBuilder]) takes from its parent
 * graph: the store's services, and what its web page child needs.
 */
interface ChangePhoneDependencies : WebPageDependencies {
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val resourceManager: ResourceManager
    val bralaRoRestClient: BralaRoRestClient
    val taxCashbackSupport: TaxCashbackSupport
    val phoneNumberSourceSupport: PhoneNumberSourceSupport
}
