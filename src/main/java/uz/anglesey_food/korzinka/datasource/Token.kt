/*
 * Plain holder pairing a token string with a Long qr_id and other Long values; it adds no logic.
 */
package uz.anglesey_food.korzinka.datasource

class Token(val token: String, val qr_id: Long, val x: Long, val y: Long, val z: Long)
