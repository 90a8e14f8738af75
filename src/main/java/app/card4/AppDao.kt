package app.card4

/** Room DAO of the signed-in accounts (`account`); `dao.AppDaoImpl` is its generated implementation. */
interface AppDao {
    /** The phone numbers of the stored accounts. */
    suspend fun getAccounts(): List<String>
}
