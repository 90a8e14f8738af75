/*
 * Drives a RecyclerView from a list of ItemSlot entries, each carrying its own delegate for view
 * type, binding, key and payload. New lists come in through submitItems or submitList and may get
 * the header slot put in front. They then go either to a differ, which later calls applyDiff with
 * a DiffResult, or straight to applyDiff with no diff. applyDiff replaces the items, dispatches
 * updates, keeps the keyed snapshot in previousItems for the next diff and rebuilds the view-type
 * registry that onCreateViewHolder reads. In infinite mode each adapter position maps onto the
 * real list by modulo, so the list appears repeated a hundred times.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.diff.DiffAdapter;
import app.adapter2.SimpleViewHolder;
import asyncdiff.AsyncDiffer;
import backgrounddiff.BackgroundDiffer;
import delegate.DelegateAdapter;
import delegate.ViewHolderFactory;
import delegate.ViewTypeDelegateAdapter;
import diff.DiffCalculationBundle;
import diff.DiffResultBundle;
import diffdispatch.DiffDispatcher;
import items.FactoryItem;
import items.ItemSlot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Live list behind every adapter position; applyDiff clears and refills it in place and never
     * replaces the reference.
     */
    private List<ItemSlot> items = new ArrayList<>();
    /**
     * Keyed snapshot of the last diffed list, used as the old side of the next diff; it changes
     * only when a diff result is dispatched.
     */
    private List<KeyedPayload> previousItems = new ArrayList<>();
    /**
     * Maps each view type to the delegate that creates its holders; it is rebuilt from the items
     * after every apply.
     */
    private SparseArray<ViewTypeDelegateAdapter> viewTypes = new SparseArray<>();

    private boolean dispatchDiffs = true;
    private boolean hasHeader = false;
    /**
     * Placeholder slot reused as the header, so submitWithDispatch can recognise it by reference
     * at index 0.
     */
    private ItemSlot header = new FactoryItem(new PlaceholderFactory());
    private boolean infinite;

    private boolean asyncDiff = false;
    private DiffDispatcher syncDiffer;
    private BackgroundDiffer asyncDiffer;

    /**
     * Both differs call back into applyDiff and build their callbacks through createDiffCallback,
     * so either path ends in the same state update.
     */
    public SectionAdapter() {
        syncDiffer = new DiffAdapter(this::applyDiff, this::createDiffCallback);
        asyncDiffer = new AsyncDiffer(this::applyDiff, this::createDiffCallback);
    }

    /**
     * The old side comes from previousItems, not from items, so it reflects the last list whose
     * diff was dispatched.
     */
    private void dispatchDiff(DiffDispatcher differ, WrapperList<ItemSlot> newList) {
        List<KeyedPayload> newItems = wrapWithKeys(newList);

        differ.dispatch(new DiffCalculationBundle(
            newList, previousItems, newItems
        ));
    }

    /**
     * Records both positions on the item and links it to its neighbours by adapter position. With
     * three items in infinite mode, position 5 gives real index 2, next 6 % 3 = 0 and previous 4 %
     * 3 = 1. At position 0 the previous index is -1 % 3 = -1, so no previous link is set.
     */
    private void linkItem(ItemSlot item, int realPosition, int position) {
        item.position = realPosition;
        item.index = position;

        int nextPosition = realPosition(position + 1);
        if (nextPosition < items.size()) {
            item.next = items.get(nextPosition);
        }

        int previousPosition = realPosition(position - 1);
        if (previousPosition >= 0) {
            item.previous = items.get(previousPosition);
        }
    }

    private DiffUtil.Callback createDiffCallback(List<KeyedPayload> oldItems, List<KeyedPayload> newItems) {
        return new DiffCallback(oldItems, newItems);
    }

    /**
     * With a null DiffResult only the items and view types change, and previousItems is kept as it
     * was.
     */
    private void applyDiff(DiffResultBundle result) {
        WrapperList<ItemSlot> newItems = result.getItems();

        items.clear();
        items.addAll(newItems);

        if ((asyncDiff || dispatchDiffs) && result.getDiffResult() != null) {
            result.getDiffResult().dispatchUpdatesTo(this);
            previousItems = result.getNewItemInfo();
        }

        // Must run after the refill, because onCreateViewHolder looks up only the view types
        // present in the current items.
        updateViewTypes(items);
    }

    /**
     * Snapshots the key and payload of each slot, in order, through that slot's delegate; these
     * snapshots are what the diff callback compares.
     */
    private List<KeyedPayload> wrapWithKeys(List<ItemSlot> itemList) {
        int size = itemList.size();
        List<KeyedPayload> itemInfo = new ArrayList<>(size);

        for (int i = 0; i < size; i++) {
            Object key = keyAt(itemList, i);
            Object payload = payloadAt(itemList, i);
            itemInfo.add(new KeyedPayload(key, payload));
        }
        return itemInfo;
    }

    private Object payloadAt(List<ItemSlot> itemList, int index) {
        ItemSlot item = itemList.get(indexInList(itemList, index));
        return item.getDelegate().getPayload(item);
    }

    private Object keyAt(List<ItemSlot> itemList, int index) {
        ItemSlot item = itemList.get(indexInList(itemList, index));
        return item.getDelegate().getKey(item);
    }

    private int realPosition(int position) {
        return wrappedIndex(items, position);
    }

    private int wrappedIndex(List itemList, int position) {
        return indexInList(itemList, position);
    }

    // In infinite mode adapter positions wrap around the real list.
    private int indexInList(List itemList, int position) {
        // Example: with 4 items, position 237 maps to 237 % 4 = 1.
        return infinite ? position % itemList.size() : position;
    }

    /**
     * Acts only when a header is enabled and the layout is a grid; all other positions keep the
     * span the original lookup gives. It runs at attach time, so the lookup that is wrapped is the
     * one set at that moment.
     */
    private void applyHeaderSpan(RecyclerView.LayoutManager manager) {
        if (hasHeader && manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();

            // The header at position 0 takes the whole row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return originalLookup.getSpanSize(position);
                    }
                }
            });
        }
    }

    private void updateViewTypes(List<ItemSlot> itemList) {
        viewTypes.clear();

        for (ItemSlot item : itemList) {
            ViewTypeDelegateAdapter delegate = item.getDelegate();
            // Delegates that share a view type overwrite each other, so the last one in list order
            // is kept.
            viewTypes.put(delegate.getViewType(), delegate);
        }
    }

    @Override
    public final int getItemCount() {
        // Infinite mode reports a hundred times the real count; with 4 items that is 400
        // positions.
        return infinite ? items.size() * 100 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(realPosition(position)).getDelegate().getViewType();
    }

    public final ItemSlot getItem(int position) {
        return items.get(realPosition(position));
    }

    /**
     * Returns a copy of the current items, so edits to it leave the adapter untouched until the
     * copy is submitted.
     */
    protected WrapperList<ItemSlot> createItemList() {
        return new WrapperList<>(items);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        applyHeaderSpan(recyclerView.getLayoutManager());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Links the neighbours before binding so the delegate can read position, index, next and
        // previous on the item.
        int realPos = realPosition(position);
        ItemSlot item = items.get(realPos);

        linkItem(item, realPos, position);

        item.getDelegate().bind(viewHolder, item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Relies on updateViewTypes having registered every view type that getItemViewType can
        // return.
        return viewTypes.get(viewType).createViewHolder(parent);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);

        // A holder that has already been removed reports RecyclerView.NO_POSITION. In Java -1 % n
        // stays -1, so the check still skips unbind in infinite mode.
        int adapterPosition = viewHolder.getAdapterPosition();
        int realPos = realPosition(adapterPosition);

        if (realPos != RecyclerView.NO_POSITION) {
            ItemSlot item = items.get(realPos);
            item.getDelegate().unbind(viewHolder, item);
        }
    }

    /**
     * Wraps every element with the same delegate and submits it under the adapter's dispatchDiffs
     * setting.
     */
    public void submitItems(Collection items, DelegateAdapter delegate) {
        submitList(WrapperList.wrapAll(items, delegate));
    }

    public void submitList(WrapperList<ItemSlot> newItems) {
        submitWithDispatch(newItems, dispatchDiffs);
    }

    /**
     * Mutates newItems by inserting the header at index 0 unless that exact instance is already
     * first, so resubmitting the same list does not add it twice. Async mode always diffs,
     * whatever dispatch says; otherwise dispatch picks between the synchronous differ and a direct
     * apply with no diff.
     */
    protected void submitWithDispatch(WrapperList<ItemSlot> newItems, boolean dispatch) {
        if (hasHeader && (newItems.isEmpty() ||
            newItems.get(0) != header)) {
            newItems.insertAt(0, header);
        }

        if (asyncDiff) {
            dispatchDiff(asyncDiffer, newItems);
        } else if (dispatch) {
            dispatchDiff(syncDiffer, newItems);
        } else {
            applyDiff(new DiffResultBundle(
                null, new DiffCalculationBundle(newItems,
                    Collections.emptyList(), Collections.emptyList())
            ));
        }
    }

    // Empty 1x1 view used as the header placeholder.
    private static class PlaceholderFactory extends ViewHolderFactory {
        @Override
        public SimpleViewHolder createViewHolder(ViewGroup parent) {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(1, 1);
            View view = new View(parent.getContext());

            view.setLayoutParams(layoutParams);
            return new SimpleViewHolder(view);
        }
    }

    /**
     * Compares keyed snapshots by key to decide identity and by payload to decide content.
     */
    private class DiffCallback extends DiffUtil.Callback {
        private final List<KeyedPayload> oldList;
        private final List<KeyedPayload> newList;
        private final String marker = String.valueOf(3578121127L);

        DiffCallback(List<KeyedPayload> oldList, List<KeyedPayload> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Positions here run up to a hundred times the list size, so they are first reduced to
            // real indices.
            if (infinite) {
                oldItemPosition %= oldList.size();
                newItemPosition %= newList.size();
            }
            return oldList.get(oldItemPosition).getPayload()
                .equals(newList.get(newItemPosition).getPayload());
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Example: key k at old position 5 and at new position 5 matches, but at new position
            // 6 it does not, so a shifted copy counts as a different item.
            if (infinite) {
                // The position is part of the identity so repeated copies stay distinct.
                String oldKey = oldList.get(oldItemPosition % oldList.size())
                    .getKey() + String.valueOf(oldItemPosition) + marker;
                String newKey = newList.get(newItemPosition % newList.size())
                    .getKey() + String.valueOf(newItemPosition) + marker;

                return oldKey.equals(newKey);
            } else {
                return oldList.get(oldItemPosition).getKey()
                    .equals(newList.get(newItemPosition).getKey());
            }
        }

        @Override
        public int getNewListSize() {
            // Sizes mirror getItemCount so that diff positions line up with adapter positions.
            return infinite ? newList.size() * 100 : newList.size();
        }

        @Override
        public int getOldListSize() {
            return infinite ? oldList.size() * 100 : oldList.size();
        }
    }
}
