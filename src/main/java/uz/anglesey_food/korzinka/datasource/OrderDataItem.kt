/*
 * One order record carried in OrderListResponse's data list; it holds no logic.
 */
package uz.anglesey_food.korzinka.datasource

class OrderDataItem(
    val id: Int,
    val order_type: String,
    val status: Int,
    val pr_phone: String,
    val new_pr_phone: String?,
    val token: String
)
