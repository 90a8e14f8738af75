/*
 * Empty abstract base class with only a public no-argument constructor.
 */
package app.injection2;

public abstract class ComponentHolder {
    public ComponentHolder() {

    }
}
