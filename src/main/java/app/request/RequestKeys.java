/*
 * Six public static String fields hold key texts; each text is its field name with the first
 * letter capitalised.
 */
package app.request;

public class RequestKeys {
    public static String zipCode = "ZipCode";
    public static String triggerSymbol = "TriggerSymbol";
    public static String triggerType = "TriggerType";
    public static String action = "Action";
    public static String otp = "Otp";
    public static String newPassword = "NewPassword";
}
