/*
 * Holds the order id, token and phone as non-null strings.
 */
package uz.anglesey_food.korzinka.datasource

class CreateOrderData(
    val order_id: String,
    val token: String,
    val phone: String
)
