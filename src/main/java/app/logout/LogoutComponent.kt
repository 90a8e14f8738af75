package app.logout

import app.loyalty.detail.CardDetailsContract
import rib.RibHost

/**
 * Component for the logout flow.
 *
 * Use [Companion.create] to create.
 */
public interface LogoutComponent : LogoutDependencies {

    /** The router of this component. */
    public val router: CardDetailsContract

    /** Factory for [LogoutComponent]. */
    public interface Factory {
        /** Creates a [LogoutComponent] with [logoutDeps]. */
        public fun create(
            buildContext: RibHost,
            logoutDeps: LogoutDependencies,
        ): LogoutComponent
    }

    /**
     * Delegates to Dagger's factory, so callers depend only on this interface. It takes the same
     * buildContext and logoutDeps as Factory.create.
     */
    public companion object {
        /** Creates a [LogoutComponent] with [logoutDeps]. */
        public fun create(
            buildContext: RibHost,
            logoutDeps: LogoutDependencies,
        ): LogoutComponent = DaggerLogoutComponent.factory().create(buildContext, logoutDeps)
    }
}
