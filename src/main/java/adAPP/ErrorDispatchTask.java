package adAPP;

/**
 * Hands an error kind of a box-service answer to its callback on the main thread.
 */
public final class ErrorDispatchTask implements Runnable {
    public final DecryptingCallback<?> callback;
    public final int type;
    public final int code;
    public final String message;
    public final int kind;

    public ErrorDispatchTask(DecryptingCallback<?> callback, int type, int code, String message, int kind) {
        this.callback = callback;
        this.type = type;
        this.code = code;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onFailed(type, code, message);
    }
}
