/*
 * Extends the sync contract for BankCardEntity with default flows that branch on isMain.
 */
package app.card4

import app.card5.BankCardEntity

interface SyncRepository : BaseRepository<BankCardEntity> {

    suspend fun fetchRecord(recordId: String): BankCardEntity?
    suspend fun fetchRecordIds(query: String)
    suspend fun refreshAll(): String?
    suspend fun clearLocal(): List<BankCardEntity>
    suspend fun pushEntry(entry: BankCardEntity) {
        acknowledge(entry)
        // Non-main entries stop after acknowledge; only main ones reach applyLocal.
        if (!entry.isMain) return
        applyLocal()
    }
    suspend fun flushQueue(): List<BankCardEntity>
    suspend fun syncEntry(entry: BankCardEntity) {
        // Main entries resolve conflicts before the retryFailed call that every entry gets.
        if (entry.isMain) {
            resolveConflicts()
        }
        retryFailed(entry)
    }
    suspend fun pullChanges(): List<BankCardEntity>
    suspend fun commitChanges()
}
