/*
 * Shared stateless converter that passes each UserResult to UserInfoCallback.storeUserResult and
 * returns it unchanged, so the caller keeps the original result after that call.
 */
package app.bridge.login;

import com.belmenex.bridgemodule.data.models.newuser.UserResult;

import app.request.ResponseConverter;

public final class UserResultSessionMapper implements ResponseConverter {
    public static final UserResultSessionMapper INSTANCE = new UserResultSessionMapper();

    private UserResultSessionMapper() {
    }

    @Override
    public final Object convert(Object data) {
        UserResult userResult=(UserResult)data;
        UserInfoCallback.storeUserResult(userResult);
        return userResult;
    }
}
