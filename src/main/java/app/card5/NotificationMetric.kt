package app.card5

/** A row of `notification_metrics`: which card opened which news item, and from where. */
data class NotificationMetric(
    val newsId: String,
    val cardNumber: String,
    val type: String,
)
