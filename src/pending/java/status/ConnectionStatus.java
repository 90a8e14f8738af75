package status;

public enum ConnectionStatus {
    ACTIVE,
    INACTIVE,
    UNKNOWN;

    /**
     * Built from values(), which follows declaration order; reordering constants changes its
     * input.
     */
    private static final J7.a_2 STATUS_TOKEN = J7.b_2.a(values());
}
