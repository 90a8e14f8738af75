// Stand-in for the "easyadapter" library (ru.surfstudio.android.easyadapter, an outside library
// that no registry serves): a RecyclerView adapter whose rows are data items, each shown by the
// controller it was set with.
package ru.surfstudio.android.easyadapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.surfstudio.android.easyadapter.controller.BindableItemController;

public class EasyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Object> data = new ArrayList<>();
    private final List<BindableItemController<?, ?>> rowControllers = new ArrayList<>();
    /** One view type per controller, in the order the controllers were first seen. */
    private final List<BindableItemController<?, ?>> viewTypes = new ArrayList<>();

    /** Replaces all rows with [items], each shown by [controller]. */
    public <T> void setData(@NonNull List<? extends T> items, @NonNull BindableItemController<T, ?> controller) {
        data.clear();
        rowControllers.clear();
        if (!viewTypes.contains(controller)) {
            viewTypes.add(controller);
        }
        for (T item : items) {
            data.add(item);
            rowControllers.add(controller);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes.indexOf(rowControllers.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewTypes.get(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        rowControllers.get(position).bindUnchecked(holder, data.get(position));
    }
}
