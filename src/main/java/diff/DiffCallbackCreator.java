package diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.adapter.KeyedPayload;

/** Makes the DiffUtil callback comparing the old and the new keys and payloads. */
public interface DiffCallbackCreator {
    DiffUtil.Callback createDiffCallback(List<KeyedPayload> oldItems, List<KeyedPayload> newItems);
}
