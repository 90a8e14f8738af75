/*
 * Immutable pair of a key and a payload; SectionAdapter's diff callback compares the keys for
 * identity and the payloads for content.
 */
package app.adapter;

public final class KeyedPayload {
    private final Object key;
    private final Object payload;

    public KeyedPayload(Object key, Object payload) {
        this.key = key;
        this.payload = payload;
    }

    public final Object getPayload() {
        return payload;
    }

    public final Object getKey() {
        return key;
    }
}
