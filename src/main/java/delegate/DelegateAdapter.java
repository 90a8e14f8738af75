package delegate;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.BindableViewHolder;
import items.ItemSlot;
import items.KeyedItem;

/**
 * The delegate of data items of type T: map gives an item's key, the item itself is its payload,
 * and its view holder binds it.
 */
public abstract class DelegateAdapter<T, VH extends BindableViewHolder<T>> extends ViewTypeDelegateAdapter {

    public abstract Object map(T data);

    @Override
    public abstract VH createViewHolder(ViewGroup parent);

    @SuppressWarnings("unchecked")
    private T dataOf(ItemSlot item) {
        return (T) ((KeyedItem) item).getItem();
    }

    @Override
    public Object getKey(ItemSlot item) {
        return map(dataOf(item));
    }

    @Override
    public Object getPayload(ItemSlot item) {
        return dataOf(item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, ItemSlot item) {
        ((VH) viewHolder).bind(dataOf(item));
    }
}
