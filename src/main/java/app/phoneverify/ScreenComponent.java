package app.phoneverify;

import com.arkivanov.mvikotlin.core.store.Store;

/**
 * MVIKotlin Store type for phone verification. It declares no members of its own.
 */
public interface ScreenComponent extends Store<CardCreatePhoneInputIntent, CardCreatePhoneInputState, CardCreatePhoneEffect> {
}
