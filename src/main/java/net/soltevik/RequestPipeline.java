/*
 * Runs a request through an optional local lookup and a remote fetch, then reports one CallResult.
 * When caching is on, execute asks the local chain first. If that yields nothing, the subclass's
 * fetchRemote runs, and its result passes through notifyObservers, which shows successful values
 * to every ResultObserver before the caller's callback fires. Subclasses supply both chains and
 * the remote fetch.
 */
package net.soltevik;

public abstract class RequestPipeline<ServiceRepository extends Repository, Request, Response> {
    private ServiceRepository repository;
    private boolean cacheEnabled = true;

    public RequestPipeline(final ServiceRepository repository) {
        this.repository = repository;
    }

    public final void execute(final Request request, final ResultCallback<Response> onResult) {
        Response localResponse = null;

        // The local lookup is skipped when caching is off or when the chain is null or empty.
        if(getLocalHandlers() != null &&
                getLocalHandlers().getHandlers().length > 0 &&
                cacheEnabled){
            for(PipelineStage<Request, Response> handler:

                    getLocalHandlers().getHandlers()){
                if(handler instanceof LocalRequestHandler){
                    LocalRequestHandler<Request, Response> localHandler
                            = (LocalRequestHandler<Request, Response>) handler;
                    localResponse = localHandler.handle(request);
                    // Only the first LocalRequestHandler is consulted, even if it returns null;
                    // for a chain of observer, handlerA and handlerB, only handlerA runs.
                    break;
                }
            }
        }
        if(localResponse == null){
            fetchRemote(request, result -> notifyObservers(request, onResult, result));
        } else {
            // A local hit goes straight to the caller, so observers never see it.
            onResult.onResult(new CallResult<Response>(localResponse));
        }
    }

    private void notifyObservers(final Object request, final ResultCallback<Response> onResult,
                                 final CallResult<Response> result) {
        // Failed results skip the observers but still reach onResult below.
        if(result.isSuccess() && // notify only success cases :)
                getObservers() != null &&
                getObservers().getHandlers().length > 0){
            for(PipelineStage<Request, Response> handler:
                    getObservers().getHandlers()){
                if(handler instanceof ResultObserver){
                    ResultObserver<Request, Response> localHandler
                            = (ResultObserver<Request, Response>) handler;
                    localHandler.observe((Request) request, result.getValue());
                }
            }
        }

        onResult.onResult(result);
    }

    protected abstract HandlerChain<Request, Response> getLocalHandlers();
    protected abstract HandlerChain<Request, Response> getObservers();
    protected abstract void fetchRemote(final Request request, final ResultCallback<Response> onResult);

    protected ServiceRepository getRepository() {
        return this.repository;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }
}
