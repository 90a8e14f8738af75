/*
 * Collects contact details, message text and the feedback type, project and shop ids, all as
 * strings.
 */
package uz.anglesey_food.korzinka.datasource

class FeedInfo(
    val mob_phone: String,
    val firstname: String,
    val lastname: String,
    val email: String,
    val message: String,
    val feed_type_id: String,
    val project_id: String,
    val shop_id: String
)
