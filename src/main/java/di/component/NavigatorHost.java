/*
 * Supplies the StoreFactory that ComponentImpl reads when it builds its store.
 */
package di.component;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public interface NavigatorHost {
    StoreFactory getStorage2();
}
