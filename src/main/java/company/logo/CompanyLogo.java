/*
 * Holds a Company together with its logo Bitmap. The constructor sets both through the setters,
 * and either can be replaced later; no null checks are made.
 */
package company.logo;

import android.graphics.Bitmap;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;

/**
 * Firma bilgisi ve logosunu bir arada tutan model sınıfı.
 */
public class CompanyLogo {
    private Company company;
    private Bitmap logo;

    public CompanyLogo(Company company, Bitmap logo) {
        setLogo(logo);
        setCompany(company);
    }

    public Bitmap getLogo() {
        return logo;
    }

    public Company getCompany() {
        return company;
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    public void setCompany(Company company) {
        this.company = company;
    }
}
