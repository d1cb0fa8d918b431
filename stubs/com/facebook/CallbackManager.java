// Stands in for Facebook's CallbackManager and its Factory: hands activity results to the callbacks registered for their request codes.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ObjIntConsumer;

public class CallbackManager {
    public static class Factory {
        public static CallbackManager create() { return new CallbackManager(); }
    }

    private final Map<Integer, ObjIntConsumer<Intent>> callbacks = new HashMap<>();

    /** Called by the login manager and the share widgets: result() makes the success result from the returned Intent. */
    public <T> void register(int requestCode, FacebookCallback<T> callback, Function<Intent, T> result) {
        callbacks.put(requestCode, (data, resultCode) -> {
            if (resultCode == Activity.RESULT_OK) callback.onSuccess(result.apply(data)); else callback.onCancel();
        });
    }

    /** True when a callback took the result. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ObjIntConsumer<Intent> callback = callbacks.get(requestCode);
        if (callback != null) callback.accept(data, resultCode);
        return callback != null;
    }
}
