/*
 * Abstract class with no members, state or behaviour.
 */
package app.card2;

public abstract class AppComponentHolder {

}
