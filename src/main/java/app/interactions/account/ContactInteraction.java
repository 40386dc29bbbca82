/*
 * Asks ContentService2 for notification types on behalf of a ContactRequest. run builds an
 * AuthorizedRequest from the current token, the client id and the request held in this cell, then
 * calls getNotificationTypes with the contact id. The listener reports through the TaskCallback:
 * an error string becomes a ContactException and a success passes the KeyValueBatchResponse
 * through. The cell's value must be non-null when run is called.
 */
package app.interactions.account;

import com.belmenex.dumrul.DumrulManager;

import app.content.service.ContentService2;
import app.nav.ClientIdentity;
import app.request2.AuthorizedRequest;
import app.response.KeyValueBatchResponse;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

public class ContactInteraction extends ValueCell<ContactInteraction.ContactRequest, KeyValueBatchResponse> {


  private final ContentService2 service;
  private final DumrulManager dumrulManager;

  private final ClientIdentity clientIdentity;

  public ContactInteraction(ContentService2 service, DumrulManager dumrulManager, ClientIdentity clientIdentity) {
    this.service = service;
    this.dumrulManager = dumrulManager;
    this.clientIdentity = clientIdentity;
  }

  /**
   * The private fields of ContactRequest are read directly, which is legal from the enclosing
   * class.
   */
  public void run(TaskCallback<KeyValueBatchResponse> callback) {
    AuthorizedRequest request = new AuthorizedRequest();
    request.setAuthorizationToken("jwt " + dumrulManager.getToken());
    request.setDeviceId(clientIdentity.getClientId());
    request.setOperatingSystem("android");
    // Name goes into the package-name slot and email into the package-version slot. The id is not
    // placed on the request; it is the path argument of getNotificationTypes.
    request.setPackageName(this.getValue().name);
    request.setPackageVersion(this.getValue().email);


    service.getNotificationTypes(this.getValue().id, request, new ContentService2.NotificationTypesListener() {
      @Override
      public void onError(String s) {
        // The error text from the service is kept as the exception message.
        callback.onResult(new TaskResult<>(new ContactException(s)));
      }

      @Override
      public void onSuccess(KeyValueBatchResponse keyValueBatchResponse) {
        callback.onResult(new TaskResult<>(keyValueBatchResponse));
      }
    });
  }

  public static class ContactException extends ResultException {

    public ContactException(String message) {
      super(message);
    }
  }

  public static class ContactRequest {

    private final String id;

    private final String name;

    private final String email;

    /**
     * The argument order is id, name, email. CustomerInfoRequest swaps the last two, so the two
     * request types are not interchangeable by position.
     */
    public ContactRequest(String id, String name, String email) {
      this.id = id;
      this.name = name;
      this.email = email;
    }
  }

}
