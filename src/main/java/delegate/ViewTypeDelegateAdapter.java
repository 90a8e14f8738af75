package delegate;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import items.ItemSlot;

/**
 * What SectionAdapter asks of the delegate of a slot: its view type, the slot's key (identity in
 * diffs) and payload (content equality), and making and binding its view holder.
 */
public abstract class ViewTypeDelegateAdapter {

    /** One view type for each delegate class. */
    public int getViewType() {
        return getClass().getName().hashCode();
    }

    public abstract Object getKey(ItemSlot item);

    public abstract Object getPayload(ItemSlot item);

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    public void bind(RecyclerView.ViewHolder viewHolder, ItemSlot item) {
    }

    public void unbind(RecyclerView.ViewHolder viewHolder, ItemSlot item) {
    }
}
