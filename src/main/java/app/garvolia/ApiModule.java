/*
 * Memberless class; FlowScope's store uses it as its state type.
 */
package app.garvolia;

public final class ApiModule {

}
