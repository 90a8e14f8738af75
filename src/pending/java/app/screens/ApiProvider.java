package app.screens;

import e8.f_2;

/**
 * A single accessor through which screens obtain the f_2 API object.
 */
public interface ApiProvider {

    f_2 getApi();
}
