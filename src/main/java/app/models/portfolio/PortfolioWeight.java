package app.models.portfolio;

import com.google.gson.annotations.SerializedName;

public class PortfolioWeight {
    /**
     * A float keeps only about seven significant decimal digits of the value.
     */
    @SerializedName("poftfolioPercent")
    private float poftfolioPercent;
    @SerializedName("portfolioModelID")
    private int portfolioModelId;

    @SerializedName("portfolioSymbol")
    private String portfolioSymbol;

    public PortfolioWeight() {}

    public float getPoftfolioPercent() {
        return poftfolioPercent;
    }

    public String getPortfolioSymbol() {
        return portfolioSymbol;
    }

    /** The row's title and the symbol it prices are the portfolio symbol; its weight is its percent. */
    public String getTitle() {
        return portfolioSymbol;
    }

    public String getSymbolCode() {
        return portfolioSymbol;
    }

    public float getWeight() {
        return poftfolioPercent;
    }
}
