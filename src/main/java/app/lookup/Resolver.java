package app.lookup;

import kotlinx.coroutines.flow.Flow;

public interface Resolver {
    /**
     * Maps a uri string to an Flow. No null or error rule is set here.
     */
    Flow resolve(String uri);
}
