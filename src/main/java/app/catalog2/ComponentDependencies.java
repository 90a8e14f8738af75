/*
 * Supplies the StoreFactory that the catalog component forwards and injects.
 */
package app.catalog2;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public interface ComponentDependencies  {
    StoreFactory getStorage2();
}
