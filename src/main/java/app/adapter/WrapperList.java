/*
 * ArrayList of item slots with chainable insert and append helpers that wrap raw objects into
 * KeyedItem slots with a chosen delegate, or factories into FactoryItem slots. Static builders
 * wrap a whole collection with either one shared delegate or one delegate per element picked by a
 * Mapper. Every instance helper ends in add or addAll at an index and returns this.
 */
package app.adapter;

import delegate.DelegateAdapter;
import delegate.ViewHolderFactory;
import items.FactoryItem;
import items.ItemSlot;
import items.KeyedItem;

import java.util.ArrayList;
import java.util.Collection;

public class WrapperList<T extends ItemSlot> extends ArrayList<T> {
    /**
     * Every element gets the same delegate.
     */
    public static WrapperList<ItemSlot> wrapAll(Collection items, final DelegateAdapter delegate) {
        return wrapEach(items, new Mapper() {
            @Override
            public DelegateAdapter map(Object item) {
                return delegate;
            }
        });
    }

    public static WrapperList<ItemSlot> empty() {
        return new WrapperList<>();
    }

    /**
     * Keeps the collection's iteration order, and the capacity is sized to the input.
     */
    public static WrapperList<ItemSlot> wrapEach(Collection items, Mapper mapper) {
        WrapperList<ItemSlot> result = new WrapperList<>(items.size());

        for (Object item : items) {
            result.append(new KeyedItem(item, mapper.map(item)));
        }

        return result;
    }

    public WrapperList(int initialCapacity) {
        super(initialCapacity);
    }

    public WrapperList(Collection<? extends T> collection) {
        super(collection);
    }

    public WrapperList() {
    }

    public interface Mapper {
        DelegateAdapter map(Object item);
    }

    public WrapperList<T> insertAt(int index, T item) {
        add(index, item);
        return this;
    }

    public WrapperList<T> insertAllAt(int index, Collection<T> items) {
        addAll(index, items);
        return this;
    }

    public WrapperList<T> insertMappedAt(int index, Collection items, Mapper mapper) {
        // wrapEach always produces KeyedItem slots, which are inserted as T through an unchecked
        // cast.
        return insertAllAt(index, (Collection<T>) wrapEach(items, mapper));
    }

    public WrapperList<T> insertAllAtWith(int index, Collection items,
                                          final DelegateAdapter delegate) {
        return insertMappedAt(index, items, new Mapper() {
            @Override
            public DelegateAdapter map(Object item) {
                return delegate;
            }
        });
    }

    public WrapperList<T> appendFactory(ViewHolderFactory factory) {
        return append((T) new FactoryItem(factory));
    }

    public WrapperList<T> appendItem(Object item, DelegateAdapter delegate) {
        return append((T) new KeyedItem(item, delegate));
    }

    public WrapperList<T> appendAll(Collection items, DelegateAdapter delegate) {
        // Inserting at size() appends the new slots in order after the current last element.
        return insertAllAtWith(size(), items, delegate);
    }

    public WrapperList<T> append(T item) {
        return insertAt(size(), item);
    }
}
