/*
 * Wraps a nullable Token payload with code, status and message for Repository.
 */
package uz.anglesey_food.korzinka.datasource

class CardToken(
    val data : Token?,
    code : String,
    status : String,
    message : String?,
)  : Repository(code,status,message)
