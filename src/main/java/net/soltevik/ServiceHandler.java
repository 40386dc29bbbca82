/*
 * Base for local handlers that need a StoreBase service; subclasses implement handle and reach the
 * service through getService.
 */
package net.soltevik;

import app.storage.StoreBase;

public abstract class ServiceHandler<Request, Response, S extends StoreBase> implements LocalRequestHandler<Request, Response> {

    private S service;

    public ServiceHandler(S service) {
        this.service = service;
    }

    public S getService() {
        return service;
    }

}
