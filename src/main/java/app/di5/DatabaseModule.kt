/*
 * Builds the Database from the context and a stored UUID. It then exposes the database's DAOs
 * under the interface types the rest of the app injects, and also supplies a context holder.
 */
package app.di5

import android.content.Context
import app.card4.AppDao
import app.card4.ListRepository
import app.card4.NewsDao
import app.card4.NotificationMetricDao
import app.card4.SyncRepository
import app.card4.BrariRaEntityDao
import app.context.AppContextHolder
import provider.ContextProvider
import app.identity.UuidPreference
import dagger.Provides
import database.Database

object DatabaseModule {

    @Provides
    fun provideAppDao(appDatabase: Database): AppDao = appDatabase.favoritesDao()

    /**
     * The UUID comes from UuidPreference, which PreferenceModule builds from the encrypted
     * preference_uuid store and UuidProvider. Dagger resolves that whole chain before
     * Database.create runs.
     */
    @Provides
    fun provideAppDatabase(
        context: Context,
        uuidPreferences: UuidPreference
    ): Database =
        Database.create(context, uuidPreferences.getUuid())

    @Provides
    fun provideBankCardDao(appDatabase: Database): SyncRepository = appDatabase.userDao()

    @Provides
    fun provideHistoryDao(appDatabase: Database): ListRepository = appDatabase.cartDao()

    @Provides
    fun provideContextStorage(context: Context): ContextProvider = AppContextHolder(context)

    @Provides
    fun provideNorviTecDao(appDatabase: Database): NewsDao = appDatabase.catalogDao()

    @Provides
    fun provideReceiptDao(appDatabase: Database): NotificationMetricDao = appDatabase.orderDao()

    @Provides
    fun provideBrariRaDao(appDatabase: Database): BrariRaEntityDao = appDatabase.searchDao()
}
