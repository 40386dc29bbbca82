/*
 * Callback contract that receives the AkdHeaderType of a selected header.
 */
package app.akd.data;

import app.akd.enums.AkdHeaderType;

public interface AkdHeaderListener {
    void onHeaderSelected(AkdHeaderType akdHeaderType);
}
