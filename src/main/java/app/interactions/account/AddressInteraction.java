/*
 * Asks ContentService2 for a notification list on behalf of an AddressRequest. run builds an
 * AuthorizedRequest from the current token, the client id and the request held in this cell, then
 * calls getNotifications with the country and a listener. The listener reports through the
 * supplied TaskCallback: an error string becomes an AddressException and a success passes the
 * NotificationListResponse through. getValue() must return a non-null request before run is
 * called, because its fields are read directly.
 */
package app.interactions.account;

import com.belmenex.dumrul.DumrulManager;

import app.content.service.ContentService2;
import app.nav.ClientIdentity;
import app.request2.AuthorizedRequest;
import app.response.NotificationListResponse;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

public class AddressInteraction extends ValueCell<AddressInteraction.AddressRequest, NotificationListResponse> {


  private final ContentService2 service;
  private final DumrulManager dumrulManager;

  private final ClientIdentity clientIdentity;

  public AddressInteraction(ContentService2 service, DumrulManager dumrulManager, ClientIdentity clientIdentity) {
    this.service = service;
    this.dumrulManager = dumrulManager;
    this.clientIdentity = clientIdentity;
  }

  /**
   * AddressRequest has no getters, so its private fields are read directly, which Java allows from
   * the enclosing class. getValue() is called once per field.
   */
  public void run(TaskCallback<NotificationListResponse> callback) {

    AuthorizedRequest request = new AuthorizedRequest();
    // The token gets a "jwt " prefix, so a token "abc" is sent as "jwt abc".
    request.setAuthorizationToken("jwt " + dumrulManager.getToken());
    request.setDeviceId(clientIdentity.getClientId());
    request.setOperatingSystem("android");
    // Street, city and zip code fill the package-name, package-version and request-key slots, in
    // that order. Country is not placed on the request; it is the first argument of
    // getNotifications instead.
    request.setPackageName(this.getValue().street);
    request.setPackageVersion(this.getValue().city);
    request.setRequestKey(this.getValue().zipCode);


    service.getNotifications(this.getValue().country, request, new ContentService2.NotificationsListener() {
      @Override
      public void onError(String s) {
        // The service's error text becomes the failure of the TaskResult.
        callback.onResult(new TaskResult<>(new AddressException(s)));
      }

      @Override
      public void onSuccess(NotificationListResponse notificationListResponse) {
        callback.onResult(new TaskResult<>(notificationListResponse));
      }
    });
  }


  public static class AddressException extends ResultException {

    public AddressException(String message) {
      super(message);
    }
  }

  public static class AddressRequest {

    private final String street;
    private final String city;
    private final String zipCode;

    private final String country;

    /**
     * The constructor takes country first, while the field order puts it last; callers must pass
     * the arguments in constructor order.
     */
    public AddressRequest(String country, String street, String city, String zipCode) {
      this.street = street;
      this.city = city;
      this.zipCode = zipCode;
      this.country = country;
    }
  }

}
