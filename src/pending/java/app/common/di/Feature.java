package app.common.di;

import a1.e_2;

/**
 * Declares no members of its own and only extends e_2.
 */
public interface Feature extends e_2 {
}
