/*
 * Registration model type built from a personal code, first name, last name and phone number.
 */
package app.registration.model;

public class UserInformation {

    public UserInformation(String personalCode, String firstName, String lastName, String phone) {

    }
}
