/*
 * Wraps nullable History entries with the Repository status fields.
 */
package uz.anglesey_food.korzinka.datasource

class CardHistory(
    val data : List<History>?,
    code : String,
    status : String,
    message : String?,
)  : Repository(code,status,message) {
    /**
     * True if any entry has status -1; null or empty data gives false.
     */
    fun hasInvalidCard() : Boolean{
        val result = data?.find { item -> item.status == -1 }
        return result != null
    }
}
