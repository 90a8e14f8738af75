/*
 * Interface that adds nothing to StateHolder; implementers need only StateHolder's members.
 */
package screens;

import state.StateHolder;

public interface ScreenContract extends StateHolder {
}
