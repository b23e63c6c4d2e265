package unnamed;

public final class JsEngineErrorCallback implements EngineFailureListener {
    public final CallbackHolder callback;

    public JsEngineErrorCallback(CallbackHolder callbackHolder) {
        callback = callbackHolder;
    }

    @Override
    public void onJsEngineFailed() {
        EngineException exception = new EngineException("Cannot get Javascript Engine");
        callback.fail(exception);
    }
}
