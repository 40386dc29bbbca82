/*
 * Asks ContentService2 for categories on behalf of a CustomerInfoRequest. run builds an
 * AuthorizedRequest from the current token, the client id and the request held in this cell, then
 * calls getCategories with the customer id. The listener reports through the TaskCallback: an
 * error string becomes a CustomerInfoException and a success passes the KeyValueListResponse
 * through. The cell's value must be non-null when run is called.
 */
package app.interactions.account;

import com.belmenex.dumrul.DumrulManager;

import app.content.service.ContentService2;
import app.nav.ClientIdentity;
import app.request2.AuthorizedRequest;
import app.response.KeyValueListResponse;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

public class CustomerInfoInteraction extends ValueCell<CustomerInfoInteraction.CustomerInfoRequest, KeyValueListResponse> {


  private final DumrulManager dumrulManager;

  private final ClientIdentity clientIdentity;
  private final ContentService2 service;


  /**
   * The constructor's parameter order (service, manager, identity) is what the provider relies on.
   * The order of the field assignments does not matter.
   */
  public CustomerInfoInteraction(ContentService2 service, DumrulManager dumrulManager, ClientIdentity clientIdentity) {
    this.dumrulManager = dumrulManager;
    this.clientIdentity = clientIdentity;
    this.service = service;
  }

  public void run(TaskCallback<KeyValueListResponse> callback) {

    AuthorizedRequest request = new AuthorizedRequest();
    request.setAuthorizationToken("jwt " + dumrulManager.getToken());
    request.setDeviceId(clientIdentity.getClientId());
    request.setOperatingSystem("android");
    // Email fills the package-name slot and name fills the package-version slot. This is the
    // reverse of ContactInteraction, which puts name first.
    request.setPackageName(this.getValue().email);
    request.setPackageVersion(this.getValue().name);



    // The id is passed as a separate argument and is not copied onto the AuthorizedRequest.
    service.getCategories(this.getValue().id,request, new ContentService2.CategoriesListener() {
      @Override
      public void onError(String s) {
        callback.onResult(new TaskResult<>(new CustomerInfoException(s)));
      }

      @Override
      public void onSuccess(KeyValueListResponse keyValueListResponse) {
        callback.onResult(new TaskResult<>(keyValueListResponse));
      }
    });
  }

  public static class CustomerInfoRequest {

    private final String id;

    private final String email;

    private final String name;

    /**
     * The argument order is id, email, name; swapping email and name would swap the two request
     * slots.
     */
    public CustomerInfoRequest(String id, String email, String name) {
      this.email = email;
      this.name = name;
      this.id = id;
    }
  }

  public static class CustomerInfoException extends ResultException {

    public CustomerInfoException(String message) {
      super(message);
    }
  }

}
