/*
 * Callback a logo grid item calls with the tapped company wrapper.
 */
package app.companies.callbacks;

import company.logo.CompanyLogo;

public interface CompanyClickListener {
    void onCompanyClick(CompanyLogo company);
}
