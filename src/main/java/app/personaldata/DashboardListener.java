package app.personaldata;

import com.arkivanov.mvikotlin.core.store.Store;

/**
 * MVIKotlin Store taking NavigationEvent intents, holding PersonalDataInputState and emitting
 * ItemListState labels.
 */
public interface DashboardListener extends Store<NavigationEvent, PersonalDataInputState, ItemListState> {
}
