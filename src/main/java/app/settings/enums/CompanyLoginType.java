package app.settings.enums;

/**
 * How a broker (company) signs in, from the company config's "loginType" code: the standard form,
 * the bank forms (ING, Deniz), Garanti SSO and the ING native form.
 */
public enum CompanyLoginType {
    LOGINTYPESTANDART(0),
    LOGINTYPEING(1),
    LOGINTYPEDENIZ(2),
    LOGINTYPEGARANTI(3),
    LOGINTYPEINGNATIVE(4);

    private final int code;

    CompanyLoginType(int code) {
        this.code = code;
    }

    /**
     * An unknown code is the standard form.
     */
    public static CompanyLoginType fromLoginType(int code) {
        for (CompanyLoginType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return LOGINTYPESTANDART;
    }

    public int getCode() {
        return code;
    }
}
