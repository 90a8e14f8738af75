/*
 * Repository response carrying a list of number recovery cards, which may be null.
 */
package uz.anglesey_food.korzinka.datasource

class RecoveryCardViaNumberInfo(
    val data: List<RecoveryCardViaNumber>?,
    code: String,
    status: String,
    message: String?
) : Repository(code, status, message)
