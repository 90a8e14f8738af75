/*
 * Wraps block-card result data; code, status and message go to Repository.
 */
package uz.anglesey_food.korzinka.datasource

class BlockCardResponse(
    val data: BlockCardResponseData,
    code : String,
    status : String,
    message : String?
)  : Repository(code,status,message)
