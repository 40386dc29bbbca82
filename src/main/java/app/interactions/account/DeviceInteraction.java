/*
 * Asks ContentService2 for an unread count on behalf of a DeviceRequest. run builds an
 * AuthorizedRequest from the current token, the client id and the request held in this cell, then
 * calls getUnreadCount with the request's deviceId. The listener reports through the TaskCallback:
 * an error string becomes a DeviceException and a success passes the CountResponse through. The
 * cell's value must be non-null when run is called.
 */
package app.interactions.account;

import com.belmenex.dumrul.DumrulManager;

import app.content.service.ContentService2;
import app.nav.ClientIdentity;
import app.request2.AuthorizedRequest;
import app.response.CountResponse;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

public class DeviceInteraction extends ValueCell<DeviceInteraction.DeviceRequest, CountResponse> {


  private final ContentService2 service;
  private final DumrulManager dumrulManager;

  private final ClientIdentity clientIdentity;

  public DeviceInteraction(ContentService2 service, DumrulManager dumrulManager, ClientIdentity clientIdentity) {
    this.service = service;
    this.dumrulManager = dumrulManager;
    this.clientIdentity = clientIdentity;
  }

  public void run(TaskCallback<CountResponse> callback) {

    AuthorizedRequest request = new AuthorizedRequest();
    request.setAuthorizationToken("jwt " + dumrulManager.getToken());
    // The request's device-id slot holds the client id from ClientIdentity, not
    // DeviceRequest.deviceId; that value goes only to getUnreadCount below.
    request.setDeviceId(clientIdentity.getClientId());
    request.setOperatingSystem("android");
    // Device name fills the package-name slot and device token fills the package-version slot.
    request.setPackageName(this.getValue().deviceName);
    request.setPackageVersion(this.getValue().deviceToken);



    service.getUnreadCount(this.getValue().deviceId,request, new ContentService2.UnreadCountListener() {
      @Override
      public void onError(String s) {
        // Wraps the service's error text as this interaction's failure.
        callback.onResult(new TaskResult<>(new DeviceInteraction.DeviceException(s)));
      }

      @Override
      public void onSuccess(CountResponse countResponse) {
        callback.onResult(new TaskResult<>(countResponse));
      }
    });
  }


  public static class DeviceException extends ResultException {

    public DeviceException(String message) {
      super(message);
    }
  }

  public static class DeviceRequest {

    private final String deviceId;

    private final String deviceName;

    private final String deviceToken;

    /**
     * The argument order is id, name, token; the id is used only as the getUnreadCount argument.
     */
    public DeviceRequest(String deviceId,String deviceName, String deviceToken) {
      this.deviceId = deviceId;
      this.deviceName = deviceName;
      this.deviceToken = deviceToken;
    }
  }

}
