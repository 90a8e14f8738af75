/*
 * RecyclerView holder around either a view inflated from a layout resource or a view that is
 * already built.
 */
package app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(@NonNull ViewGroup parent, @LayoutRes int resource) {
        // The parent supplies layout params but the view is not attached, since RecyclerView
        // attaches item views itself.
        super(LayoutInflater.from(parent.getContext()).inflate(resource, parent, false));
    }

    public SimpleViewHolder(@NonNull View view) {
        super(view);
    }
}
