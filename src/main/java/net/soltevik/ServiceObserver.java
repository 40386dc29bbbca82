/*
 * Base for result observers backed by a StoreBase service, which is supplied at construction and
 * exposed through getService.
 */
package net.soltevik;

import app.storage.StoreBase;

public abstract class ServiceObserver<Request, Response, S extends StoreBase> implements ResultObserver<Request, Response> {

    private S service;

    public ServiceObserver(S service) {
        this.service = service;
    }

    public S getService() {
        return service;
    }
}
