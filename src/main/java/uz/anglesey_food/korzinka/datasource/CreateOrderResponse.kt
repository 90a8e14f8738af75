/*
 * Wraps nullable CreateOrderData with code, status and message for Repository.
 */
package uz.anglesey_food.korzinka.datasource

class CreateOrderResponse(
    val data: CreateOrderData?,
    code : String,
    status : String,
    message : String?
)  : Repository(code, status, message)
