/*
 * Dependency contract for the parent: it supplies the StoreFactory that TypeSelectComponent needs.
 */
package app.di.components;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public interface ParentComponent {
    StoreFactory getDependency();
}
