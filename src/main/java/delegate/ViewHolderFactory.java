package delegate;

import android.view.ViewGroup;

import app.adapter2.SimpleViewHolder;
import items.ItemSlot;

/** The delegate of a slot without data: it makes a view and binds nothing. */
public abstract class ViewHolderFactory extends ViewTypeDelegateAdapter {

    @Override
    public abstract SimpleViewHolder createViewHolder(ViewGroup parent);

    /** Slots of one factory class are the same item, with the same content. */
    @Override
    public Object getKey(ItemSlot item) {
        return getClass();
    }

    @Override
    public Object getPayload(ItemSlot item) {
        return getClass();
    }
}
