/*
 * Declares the two objects the card-create component takes from outside: a store factory and an
 * analytics manager.
 */
package app.card.create;

import analytics3.AnalyticsManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

public interface ComponentDependencies {

    StoreFactory getStorage2();
    AnalyticsManager getNotifications2();
}
