package app.adapter2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public abstract class BindableViewHolder<T> extends SimpleViewHolder {

    public BindableViewHolder(@NonNull ViewGroup parent, @LayoutRes int resource) {
        super(parent, resource);
    }

    public BindableViewHolder(@NonNull View view) {
        super(view);
    }

    /**
     * Binds the item of type T that this holder shows.
     */
    public abstract void bind(@NonNull T item);
}
