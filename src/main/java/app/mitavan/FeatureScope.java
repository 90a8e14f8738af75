/*
 * An MVIKotlin Store contract with NorviTecIntent as intents, LanvaTecState as state and
 * NorviTecEffect as labels.
 */
package app.mitavan;

import com.arkivanov.mvikotlin.core.store.Store;

public interface FeatureScope extends Store<NorviTecIntent, LanvaTecState, NorviTecEffect> {
}
