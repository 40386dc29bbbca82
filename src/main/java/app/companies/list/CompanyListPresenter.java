/*
 * Presenter contract: load the company list and react when the user picks a company.
 */
package app.companies.list;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;

import app.nav.Presenter;

public interface CompanyListPresenter extends Presenter<CompanyListView> {

    void loadCompanies();

    void onCompanySelected(Company company);

}
