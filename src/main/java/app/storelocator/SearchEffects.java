/*
 * Turns a region selection, a query or a search into a RegionIntent and sends it through the
 * inherited dispatch as a suspending call.
 */
package app.storelocator;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.settings2.Dispatchable;

import app.model8.SelectedRegionDetails;

import kotlin.coroutines.Continuation;

public final class SearchEffects extends Dispatchable {
        public final Object emitBody(SelectedRegionDetails details, Continuation callback) {
                Object result = this.dispatch(new StoreLocatorView.RegionIntent.RegionDetailsSelected(details), callback);
                // If dispatch suspends, the suspension marker is handed back so the caller
                // suspends too. Otherwise the call completes with Unit.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
        }

        public final Object emitQuery(String query, Continuation callback) {
                // emitQuery and emitSearch send the same RegionToggled intent and differ only in
                // this flag: false here, true in emitSearch.
                Object result = this.dispatch(new StoreLocatorView.RegionIntent.RegionToggled(query, false), callback);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
        }

        public final Object emitSearch(String type, Continuation callback) {
                Object result = this.dispatch(new StoreLocatorView.RegionIntent.RegionToggled(type, true), callback);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
        }
}
