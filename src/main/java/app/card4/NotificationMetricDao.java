/*
 * Declares suspending insert, read-all and delete operations for NotificationMetric records,
 * completed through a Continuation.
 */
package app.card4;

import app.card5.NotificationMetric;

import kotlin.coroutines.Continuation;

public interface NotificationMetricDao {
   Object insert(NotificationMetric notificationMetric, Continuation $completion);

   Object getAll(Continuation $completion);

   Object delete(NotificationMetric notificationMetric, Continuation $completion);
}
