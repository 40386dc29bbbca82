/*
 * Lists license types, each built from a numeric license ID. The constructor's switch uses that ID
 * to fill in a short code and a display name. The ID is the only value read back, through
 * getLicenseId, while the code and name stay inside the enum. Declaration order is not numeric,
 * since 300 is declared before 127 and 75, and that order is what ordinal() and values() follow.
 * All 31 IDs are distinct, so an ID identifies exactly one constant.
 */
package app.trading.codes;

public enum LicenseType {

    PD1(4),
    VD1(9),
    PD2(15),
    IMKBEX(27),
    ME(28),
    CME(36),
    CBOT(37),
    NYMEX(38),
    COMEX(39),
    ICE(40),
    minCME(42),
    minCBOT(43),
    npDBE(45),
    pDBE(46),
    CBOE(50),
    minNYMEX(51),
    npEUREX(52),
    pEUREX(53),
    PD1P(54),
    LME(56),
    VD1P(57),
    VD2(58),
    AKD(59),
    VAKD(60),
    AKDE(72),
    minCOMEX(99),
    GEC(300),
    B10(127),
    PD2P(75),
    /**
     * PRIME (217) and KD1 (221) have no case in the constructor switch, so their licenseCode and
     * licenseName stay null.
     */
    PRIME(217),
    KD1(221);


    /**
     * Set once from the constructor argument, and no other member writes it.
     */
    private int licenseId;
    /**
     * Matches the constant's name for every case except 300, where the code is spelled with a
     * cedilla letter instead of the plain C of GEC.
     */
    private String licenseCode;
    /**
     * Assigned together with licenseCode in the same case, so the two are null together or set
     * together.
     */
    private String licenseName;

    /**
     * Each constant runs this once when the enum class initialises, and it chooses its strings by
     * licenseId alone.
     */
    LicenseType(int licenseId) {
        this.licenseId = licenseId;
        // There is no default branch, so an ID without a case leaves both strings null rather than
        // raising an error. Because the switch keys on the value, the order of the cases, which is
        // not numeric, has no effect.
        switch (licenseId) {
            case 4:
                licenseCode = "PD1";
                licenseName = "Bist Hisse Yuzeysel";
                break;
            case 9:
                licenseCode = "VD1";
                licenseName = "Bist Viop Yuzeysel";
                break;
            case 15:
                licenseCode = "PD2";
                licenseName = "Bist Hisse Derinlik Mobile";
                break;
            case 27:
                licenseCode = "IMKBEX";
                licenseName = "Bist Endeksleri";
                break;
            case 28:
                licenseCode = "ME";
                licenseName = "Acme Terminal";
                break;
            case 36:
                licenseCode = "CME";
                licenseName = "Chicago Mercantile Exchange";
                break;
            case 37:
                licenseCode = "CBOT";
                licenseName = "Chicago Board of Trade";
                break;
            case 38:
                licenseCode = "NYMEX";
                licenseName = "New York Mercantile Exchange";
                break;
            case 39:
                licenseCode = "COMEX";
                licenseName = "Commodities Exchange";
                break;
            case 40:
                licenseCode = "ICE";
                licenseName = "ICE FUTURES U.S. Mobile";
                break;
            case 42:
                licenseCode = "minCME";
                licenseName = "mini Chicago Mercantile Exchange";
                break;
            case 43:
                licenseCode = "minCBOT";
                licenseName = "mini Chicago Board of Trade";
                break;
            case 45:
                licenseCode = "npDBE";
                licenseName = "nonpro Dünya Borsa Endeksleri (DJEX";
                break;
            case 46:
                licenseCode = "pDBE";
                licenseName = "Dünya Borsa Endeksleri (DAX)";
                break;
            case 50:
                licenseCode = "CBOE";
                licenseName = "CBOE Endeksleri";
                break;
            case 51:
                licenseCode = "minNYMEX";
                licenseName = "mini New York Mercantile Exchange";
                break;
            case 52:
                licenseCode = "npEUREX";
                licenseName = "nonpro EUREX";
                break;
            case 53:
                licenseCode = "pEUREX";
                licenseName = "EUREX(DAX Future)";
                break;
            case 54:
                licenseCode = "PD1P";
                licenseName = "Bist Hisse Yüzeysel Plus Mobile";
                break;
            case 56:
                licenseCode = "LME";
                licenseName = "LME non - Ferrous amp Minor Metals";
                break;
            case 57:
                licenseCode = "VD1P";
                licenseName = "Bist Viop Yuzeysel Plus Mobile";
                break;
            case 58:
                licenseCode = "VD2";
                licenseName = "Bist Viop Derinlik Mobile";
                break;
            case 59:
                licenseCode = "AKD";
                licenseName = "Bist Hisse Günsonu Mobile";
                break;
            case 60:
                licenseCode = "VAKD";
                licenseName = "Bist Viop Günsonu Mobile";
                break;
            case 72:
                licenseCode = "AKDE";
                licenseName = "Bist Hisse Anlık Uye";
                break;
            case 99:
                licenseCode = "minCOMEX";
                licenseName = "mini Commodities Exchange";
                break;
            // The only case whose code differs from its constant name.
            case 300:
                licenseCode = "GEÇ";
                licenseName = "Geçişli Lisanslama";
                break;
            case 127:
                licenseCode = "B10";
                licenseName = "BIST 10 (Endeks Hisse Viop 10 sembol)";
                break;
            case 75:
                licenseCode = "PD2P";
                licenseName = "Bist Düzey 2 Plus";
                break;


        }
    }


    /**
     * Returns the number the constant was declared with; for example PD1 gives 4 and GEC gives
     * 300.
     */
    public int getLicenseId() {
        return this.licenseId;
    }


}
