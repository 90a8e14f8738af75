/*
 * Immutable holder pairing a card code and token with four Long values.
 */
package uz.anglesey_food.korzinka.datasource

class NewOrderCard(
        val code_card: String,
        val token: String,
        val qr_id: Long,
        val x:Long,
        val y:Long,
        val z:Long
)
