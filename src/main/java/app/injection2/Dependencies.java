/*
 * Declares the single input a component needs: a StoreFactory returned by getScheduler.
 */
package app.injection2;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public interface Dependencies {

    StoreFactory getScheduler();

}
