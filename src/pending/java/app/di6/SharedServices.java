/*
 * Hands out the same StoreExecutor that ServicesHolder.getInstance returns.
 */
package app.di6;

public abstract class SharedServices {

    public static final StoreExecutor getServices() {
        return ServicesHolder.getInstance();
    }

}
