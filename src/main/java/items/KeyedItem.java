package items;

import delegate.DelegateAdapter;
import delegate.ViewTypeDelegateAdapter;

/** A data item shown by its delegate adapter, which gives its key and binds it. */
public class KeyedItem extends ItemSlot {
    private final Object item;
    private final DelegateAdapter delegate;

    public KeyedItem(Object item, DelegateAdapter delegate) {
        this.item = item;
        this.delegate = delegate;
    }

    public Object getItem() {
        return item;
    }

    @Override
    public ViewTypeDelegateAdapter getDelegate() {
        return delegate;
    }
}
