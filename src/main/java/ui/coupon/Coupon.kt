/*
 * Plain holder for a coupon's code, description and expiry date, all as strings.
 */
package ui.coupon

class Coupon(
    val code: String,
    val description: String,
    val expiryDate: String,
)
