package app.lookup;

import e8.f_2;

public interface Resolver {
    /**
     * Maps a uri string to an f_2. No null or error rule is set here.
     */
    f_2 resolve(String uri);
}
