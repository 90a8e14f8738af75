package app.settings2;

/**
 * The settings' store: {@link Choice}s in, the {@link Action} each leads to out as its labels.
 */
public interface Store extends com.arkivanov.mvikotlin.core.store.Store<Choice, SettingsState, Action> {}
