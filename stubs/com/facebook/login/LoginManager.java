// Stands in for Facebook's LoginManager: registers the login callback with the callback manager.
package com.facebook.login;

import android.content.Intent;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() { return instance; }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) { callbackManager.register(64206, callback, data -> new LoginResult()); }
}
