package app.injection2;

import a1.g_2;

/**
 * Supplies the scheduler that the component's getScheduler reads on each call.
 */
public interface Dependencies {

    g_2 getScheduler();

}
