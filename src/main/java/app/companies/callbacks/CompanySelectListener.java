/*
 * Receives the company whose configuration finished loading after a selection.
 */
package app.companies.callbacks;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;

public interface CompanySelectListener {

    void onSelect(Company company);

}
