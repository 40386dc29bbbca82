/*
 * Maps the login field names the service sends to constants; fromServiceValue matches exactly and
 * case-sensitively and throws IllegalArgumentException for unknown or null input.
 */
package app.settings.enums;

public enum LoginField {
    UserName("UserName"),
    CustomerNo("CustomerNo"),
    Password("Password");

    private String serviceValue;

    LoginField(String serviceValue) {
        this.serviceValue = serviceValue;
    }

    public static LoginField fromServiceValue(String serviceValue) {
        for (LoginField userType : values()) {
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
