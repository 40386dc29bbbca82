/*
 * Runs a LoginManager session call off the main thread: login creates a new LoginTask per call and
 * executes it, and the task's background method calls logout with the KURUM login type. Success
 * reaches the caller's listener as true; failure reaches it as the exception's message plus the
 * exception, and is also logged at ERROR level.
 */
package com.evrozo.mobileiq.login;

import android.os.AsyncTask;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.belmenex.dumrul.rest.listener.ResponseListener;

import app.auth.session.LoginManager;
import app.logging.LogLevel;
import app.logging.Logger;
import app.task.ResultException;

public class LoginRunner {
    private Logger logger;
    private LoginManager loginManager;

    public LoginRunner(LoginManager loginManager, Logger logger) {
        this.logger = logger;
        this.loginManager = loginManager;
    }

    public void login(ResponseListener<Boolean> loginListener) {
        // A fresh task on every call, since an AsyncTask instance can be executed only once.
        new LoginTask(loginListener, logger, loginManager).execute();
    }

    private class LoginTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * The task keeps its own references to the collaborators, passed in explicitly instead of
         * read from the outer runner.
         */
        private ResponseListener<Boolean> listener;
        private Logger logger;
        private LoginManager loginManager;

        private LoginTask(ResponseListener<Boolean> listener, Logger logger, LoginManager loginManager) {
            this.logger = logger;
            this.listener = listener;
            this.loginManager = loginManager;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            loginManager.logout(LoginType.KURUM, new LoginManager.LogoutCallback() {
                @Override
                public void onSuccess() {
                    listener.onSuccess(true);
                }

                @Override
                public void onError(ResultException throwable) {
                    // The listener is told first, then the same exception is logged, so a throwing
                    // listener would skip the log entry.
                    listener.onFail(throwable.getMessage(), throwable);
                    logger.logWithThrowable(LogLevel.ERROR, getClass().getSimpleName(), throwable.getMessage(), throwable);
                }
            });

            // The outcome is reported only by the callback above.
            return false;
        }
    }
}
