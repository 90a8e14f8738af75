/*
 * Wraps a non-null ChangePhoneWithoutCardData with the Repository status fields.
 */
package uz.anglesey_food.korzinka.datasource

class ChangePhoneWithoutCardResponse(
    val data: ChangePhoneWithoutCardData,
    code : String,
    status : String,
    message : String?
)  : Repository(code,status,message)
