/*
 * Repository response whose data is a list of order items, or null.
 */
package uz.anglesey_food.korzinka.datasource

class OrderListResponse(
    val data: List<OrderDataItem>?,
    code: String,
    status: String,
    message: String?
) : Repository(code, status, message)
