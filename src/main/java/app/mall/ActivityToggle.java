package app.mall;

/**
 * Interface for components that support an active/inactive state toggle.
 */
public interface ActivityToggle {

    /**
     * Switches the component between its active and inactive state.
     */
    void setActive(boolean active);

    /**
     * Reports the component's current active state.
     */
    boolean isActive();
}
