package com.belmenex.dumrul.rest.models.warrant.warrantcoach;

/** Risk level of a warrant, as the server writes it (the same codes as MAKSymbol.riskLevel). */
public enum Risk {
    GREEN("GRE"),
    YELLOW("YEL"),
    RED("RED"),
    BLUE("BLU");

    private final String risk;

    Risk(String risk) {
        this.risk = risk;
    }

    public String getRisk() {
        return risk;
    }
}
