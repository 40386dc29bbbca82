package com.evrozo.mobileiq.view.swapanalysis.company;

import android.os.AsyncTask;

import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.models.Member;

import app.nav.BasePresenter;

import java.util.List;

/**
 * Reads the member list from DumrulDatabaseManager on an AsyncTask the first time a search is
 * made, showing the loader while it runs. The result comes back on the main thread through a
 * callback that caches it and passes it to the view. Later searches show the cached list without
 * reading the database again.
 */
public class CompanySwapAnalysisPresenterImpl extends BasePresenter<CompanySwapAnalysisMvpView> implements CompanySwapAnalysisPresenter {

    private DumrulDatabaseManager databaseManager;

    /**
     * Stays null until the first load finishes, and null means the next search loads again.
     */
    private List<Member> members;

    public CompanySwapAnalysisPresenterImpl(DumrulDatabaseManager databaseManager) {
        this.databaseManager = databaseManager;
    }


    @Override
    protected void onViewAttached2() {
    }

    @Override
    protected void onViewDetached2() {
    }

    private void onMembersLoaded(List<Member> resultsToDisplay) {
        // A null result leaves the cache empty, so the following search queries the database
        // again.
        members = resultsToDisplay;
        getView().hideLoading();
        getView().showMemberList(members);
    }

    @Override
    public void searchMembers() {
        if(members == null){
            getView().showLoading();
            new MemberLoadTask(databaseManager, (resultsToDisplay) -> onMembersLoaded(resultsToDisplay)).execute();
        } else {
            getView().showMemberList(members);
        }
    }

    /**
     * Static, so it reaches the presenter only through its callback.
     */
    private static class MemberLoadTask extends AsyncTask<Void, Void, List<Member>> {

        private DumrulDatabaseManager databaseManager;
        private MemberListCallback callback;

        @Override
        protected List<Member> doInBackground(Void... voids) {
            // Runs on the background thread; the result is delivered by onPostExecute on the main
            // thread.
            return databaseManager.getMemberList();
        }

        @Override
        protected void onPostExecute(List<Member> resultsToDisplay) {
            callback.onResult(resultsToDisplay);
        }

        private MemberLoadTask(DumrulDatabaseManager databaseManager, MemberListCallback callback) {
            this.databaseManager = databaseManager;
            this.callback = callback;
        }
    }

    interface MemberListCallback {
        void onResult(List<Member> memberList);
    }
}
