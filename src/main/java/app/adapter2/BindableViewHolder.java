package app.adapter2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public abstract class BindableViewHolder extends SimpleViewHolder {

    public BindableViewHolder(@NonNull ViewGroup parent, @LayoutRes int resource) {
        super(parent, resource);
    }

    public BindableViewHolder(@NonNull View view) {
        super(view);
    }

    /**
     * Takes Object, so each subclass must cast the item to the type it expects.
     */
    public abstract void bind(@NonNull Object item);
}
