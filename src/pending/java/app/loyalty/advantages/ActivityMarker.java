package app.loyalty.advantages;

/**
 * Declares no members of its own beyond those of a1.e_2.
 */
public interface ActivityMarker extends a1.e_2 {
}
