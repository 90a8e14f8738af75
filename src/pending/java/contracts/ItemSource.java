/*
 * Source of LoyaltyMessage values: one built from a measured flag, and one returned by getId().
 */
package contracts;

import loyalty.LoyaltyMessage;

public interface ItemSource {
    LoyaltyMessage createSource(boolean measured);

    LoyaltyMessage getId();
}
