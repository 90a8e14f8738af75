/*
 * Wraps a non-null ChangePhoneGetOtpData with code, status and message for Repository.
 */
package uz.anglesey_food.korzinka.datasource

class ChangePhoneGetOtpResponse(
    val data: ChangePhoneGetOtpData,
    code : String,
    status : String,
    message : String?
)  : Repository(code,status,message)
