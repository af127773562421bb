// Stand-in for the LEGO ID SDK's Interfaces: the listeners its requests answer.
package com.lego.android.sdk.legoid;

import com.lego.android.sdk.core.ConnectionErrors;

public final class Interfaces {

    public interface ICurrentUser {
        void onCurrentUserRequestComplete(String jsonUserData);

        void onCurrentUserRequestFailed(ConnectionErrors error, String errorMessage);

        void onCurrentUserRequestCancelled(Boolean cancelled);
    }

    public interface ICookies {
        void onCookiesRequestComplete(String cookies);

        void onCookiesRequestFailed(ConnectionErrors error, String errorMessage);
    }

    public interface IEndpointConfigurator {
        void onEndpointConfiguratorRequestComplete();

        void onEndpointConfiguratorRequestFailed(ConnectionErrors error, String errorMessage);
    }

    public interface ILogin {
        void onLoginRequestComplete(String jsonLoginResult);

        void onLoginRequestFailed(ConnectionErrors error, String errorMessage);

        void onLoginRequestCancelled(Boolean cancelled);
    }

    public interface ILogOut {
        void onLEGOIdLogOutRequestComplete();

        void onLEGOIdLogOutRequestFailed(ConnectionErrors error, String errorMessage);
    }
}
