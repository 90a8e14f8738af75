package items;

import delegate.ViewTypeDelegateAdapter;

/**
 * One slot of a SectionAdapter list: the delegate that shows it, and the links the adapter sets
 * on every bind (its real position, its adapter index and its neighbours).
 */
public abstract class ItemSlot {
    public int position = -1;
    public int index = -1;
    public ItemSlot next;
    public ItemSlot previous;

    public abstract ViewTypeDelegateAdapter getDelegate();
}
