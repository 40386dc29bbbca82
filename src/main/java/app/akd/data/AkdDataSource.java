/*
 * Holds an AkdService next to the ValueCell state it inherits, typed with Object and Akd; the
 * service is exposed only through its getter.
 */
package app.akd.data;

import com.belmenex.dumrul.rest.models.akd.Akd;
import com.belmenex.dumrul.rest.services.AkdService;

import app.task.ValueCell;

public final class AkdDataSource extends ValueCell<Object, Akd> {
    private  AkdService akdService;

    public AkdDataSource(AkdService akdService) {
        this.akdService = akdService;
    }

    public final AkdService getAkdService() {
        return this.akdService;
    }
}
