package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCallback implements TaskCompletionHandler, FailureListener, CancelListener, SuccessListener {
    public final int kind;
    public final Executor executor;
    public final TaskContinuation helper;
    public final ResultSink listener;

    public ExecutorCallback(Executor executor, TaskContinuation continuation, ResultSink sink, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.helper = continuation;
        this.listener = sink;
    }

    @Override
    public void onCanceled() {
        this.listener.setCanceled();
    }

    @Override
    public void onFailure(Exception exc) {
        this.listener.setException(exc);
    }

    @Override
    public void onSuccess(Object obj) {
        this.listener.setResult(obj);
    }

    @Override
    public final void onComplete(PendingTask task) {
        Executor executor = this.executor;
        switch (kind) {
            case 0:
                executor.execute(new CallbackRunnable(this, task, 28, false));
                return;
            default:
                executor.execute(new DispatchTask(13, this, task));
                return;
        }
    }

    @Override
    public final void cancel() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
