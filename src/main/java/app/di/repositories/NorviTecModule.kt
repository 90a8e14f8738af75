/*
 * Provider functions that build a fresh ElapsedTimer, and a CacheHolder configured with the given
 * AddNorviTecInputProducer, on each call.
 */
package app.di.repositories

import app.cache.CacheHolder
import app.loyalty.addcard.AddNorviTecInputProducer
import timing.ElapsedTimer

object NorviTecModule {

    fun provideNorviTecRouterFactory(): ElapsedTimer = ElapsedTimer()

    fun provideCacheHolder(
        addNorviTecDataInputProducer: AddNorviTecInputProducer
    ): CacheHolder = CacheHolder(
        config = addNorviTecDataInputProducer
    )
}
