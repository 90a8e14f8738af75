/*
 * Base response envelope; isSuccess is true only when code is "200" or "9011".
 */
package uz.anglesey_food.korzinka.datasource

open class Repository(
    val code: String,
    val status: String,
    val message: String?
) {
    val isSuccess: Boolean
        get() = "200" == code || "9011" == code
}
