// Stands in for Facebook's LoginManager: registers the login callback with the callback manager.
package com.facebook.login;

import com.facebook.f;
import com.facebook.h;

public class m {
    private static final m instance = new m();

    public static m a() { return instance; }

    public void a(f callbackManager, h<o> callback) { callbackManager.register(64206, callback, data -> new o()); }
}
