package items;

import delegate.ViewHolderFactory;
import delegate.ViewTypeDelegateAdapter;

/** A slot without data: its factory only makes the view. */
public class FactoryItem extends ItemSlot {
    private final ViewHolderFactory factory;

    public FactoryItem(ViewHolderFactory factory) {
        this.factory = factory;
    }

    @Override
    public ViewTypeDelegateAdapter getDelegate() {
        return factory;
    }
}
