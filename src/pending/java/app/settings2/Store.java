package app.settings2;

/**
 * Marker type that adds no members to core.BaseStore.
 */
public interface Store extends core.BaseStore {}
