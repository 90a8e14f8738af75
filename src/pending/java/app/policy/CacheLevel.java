package app.policy;

import J7.a_2;
import J7.b_2;

public enum CacheLevel {

    SOFT,

    HARD,

    NOTHING;

    /**
     * values() follows declaration order, so reordering the constants changes this table's input.
     */
    private static final a_2 LOOKUP_TABLE = b_2.a(values());

}
