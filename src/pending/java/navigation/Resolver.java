package navigation;

import action.StatusAction;

import callbacks2.ContextualCallback;

import e8.f_2;

/**
 * resolve returns Object, so every caller has to cast the result itself.
 */
public interface Resolver {
    Object resolve(StatusAction action, ContextualCallback request);

    f_2 getState();
}
