/*
 * Two constants, each carrying a fixed code string returned by getCode.
 */
package app.trading.codes;

public enum CodeCategory {

    F("F"), GRMF("F,GRM:1");

    private String code;

    CodeCategory(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
