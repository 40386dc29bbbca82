/*
 * Calls the presenter makes on the company swap screen: show the member picker and toggle loading.
 */
package com.evrozo.mobileiq.view.swapanalysis.company;

import com.belmenex.dumrul.rest.models.Member;

import app.nav.View2;

import java.util.List;

public interface CompanySwapAnalysisMvpView extends View2{

    void showMemberList(List<Member> memberList);

    void hideLoading();

    void showLoading();
}
