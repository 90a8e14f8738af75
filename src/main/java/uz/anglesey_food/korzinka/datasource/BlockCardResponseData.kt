/*
 * Holds an order id and a token as two non-null strings.
 */
package uz.anglesey_food.korzinka.datasource

class BlockCardResponseData(
    val order_id: String,
    val token: String
)
