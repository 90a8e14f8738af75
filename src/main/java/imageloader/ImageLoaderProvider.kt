package imageloader

import app.card4.BrariRaEntityDao
import app.card4.ListRepository
import app.card4.NewsDao
import app.card4.NotificationMetricDao
import app.card4.SyncRepository

/**
 * The DAOs of the application database, handed to the graphs that load and cache data.
 */
interface ImageLoaderProvider {
    fun provideListRepository(): ListRepository
    fun provideNewsDao(): NewsDao
    fun provideSyncRepository(): SyncRepository
    fun provideBrariRaEntityDao(): BrariRaEntityDao
    fun provideNotificationMetricDao(): NotificationMetricDao
}
