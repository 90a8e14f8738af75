// Stand-in for the "easyadapter" library (ru.surfstudio.android.easyadapter, an outside library
// that no registry serves): makes the holders of one kind of row and binds each row's data.
package ru.surfstudio.android.easyadapter.controller;

import android.view.ViewGroup;

import app.adapter2.BindableViewHolder;

public abstract class BindableItemController<T, H extends BindableViewHolder<T>> {

    public abstract H createViewHolder(ViewGroup parent);

    /** Identifies a row's data: rows whose ids are equal show the same item. */
    public Object getItemId(T data) {
        return data;
    }

    @SuppressWarnings("unchecked")
    public final void bindUnchecked(Object holder, Object data) {
        ((H) holder).bind((T) data);
    }
}
