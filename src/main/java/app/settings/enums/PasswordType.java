/*
 * Maps the lowercase password input kinds the service sends to constants;
 * fromServiceValue("numeric") gives NUMERIC, and any other text, including null, throws
 * IllegalArgumentException.
 */
package app.settings.enums;

public enum PasswordType {
    STANDART("standart"),
    PASSWORD("password"),
    NUMERIC("numeric"),
    EMAIL("email"),
    PASSWORDNUMERIC("passwordnumeric");

    private String serviceValue;

    PasswordType(String serviceValue) {
        this.serviceValue = serviceValue;
    }

    public static PasswordType fromServiceValue(String serviceValue) {
        for (PasswordType userType : values()) {
            if (userType.getServiceValue().equals(serviceValue)) {
                return userType;
            }
        }
        throw new IllegalArgumentException("Gecersiz parametre: " + serviceValue);
    }

    public String getServiceValue() {
        return serviceValue;
    }
}
