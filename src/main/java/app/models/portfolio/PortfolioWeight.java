package app.models.portfolio;

import h.b.b.x.c_2;

public class PortfolioWeight {
    /**
     * A float keeps only about seven significant decimal digits of the value.
     */
    @c_2("poftfolioPercent")
    private float poftfolioPercent;
    @c_2("portfolioModelID")
    private int portfolioModelId;

    @c_2("portfolioSymbol")
    private String portfolioSymbol;

    public PortfolioWeight() {}

    public float getPoftfolioPercent() {
        return poftfolioPercent;
    }

    public String getPortfolioSymbol() {
        return portfolioSymbol;
    }
}
