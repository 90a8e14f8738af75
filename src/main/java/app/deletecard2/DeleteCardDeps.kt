package app.deletecard2

import app.card4.BrariRaEntityDao
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import support.CardReorderSupport

/** What the pay card delete dialog's graph ([DeleteCardBuilder]) takes from its parent graph. */
interface DeleteCardDeps {
    fun cardReorderSupport(): CardReorderSupport

    fun dispatcherProvider(): DispatcherProvider

    fun messageBannerManager(): MessageBannerManager

    fun resourceManager(): ResourceManager

    fun brariRaEntityDao(): BrariRaEntityDao

    fun storeFactory(): StoreFactory
}
