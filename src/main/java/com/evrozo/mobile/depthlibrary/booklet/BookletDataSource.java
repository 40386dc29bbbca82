package com.evrozo.mobile.depthlibrary.booklet;

import app.nav.Presenter;

/**
 * Supplies booklet snapshots for one symbol. pause and resume stop and restart delivery without
 * forgetting the symbol.
 */
public interface BookletDataSource<VC extends BookletView> extends Presenter<VC> {

    /**
     * Gets the symbol code that is currently listened to
     * @return symbol code
     */
    String getSymbol();

    /**
     * Starts to listen for Booklet data
     */
    void subscribe(String symbolCode);

    /**
     * Resumes to listen for Booklet data if subscription is done
     */
    void resume();

    /**
     * Pauses to listen for Booklet data
     */
    void pause();
}
