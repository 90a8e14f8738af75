/*
 * Declares no members, so it adds no state or behaviour to subclasses.
 */
package di.component;

public abstract class ComponentBase {
}
