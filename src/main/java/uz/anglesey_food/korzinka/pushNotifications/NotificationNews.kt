/*
 * Carries a notification's title, description and timestamp as text, plus string type codes such
 * as "1" for CHANGE_BALANCE.
 */
package uz.anglesey_food.korzinka.pushNotifications

class NotificationNews(val title: String, val description: String, val timestamp: String) {
    companion object {
        const val CHANGE_BALANCE = "1"
        const val NEWS = "2"
        const val BLOCK = "3"
        const val UNBLOCK = "4"
        const val REQUEST_NEW_CARD = "0"
        const val CHANGE_PHONE_NUM = "5"
        const val DEFAULT = "-1"
    }
}
