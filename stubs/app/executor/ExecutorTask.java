// Stand-in for the SDK task that ChargingReceiver (kind 1) queues for an ExecutorHolder with an
// event code; the SDK's handling of the event is not part of this app.
package app.executor;

public final class ExecutorTask implements Runnable {
    public final ExecutorHolder holder;
    public final int code;

    public ExecutorTask(ExecutorHolder holder, int code) {
        this.holder = holder;
        this.code = code;
    }

    @Override
    public void run() {
    }
}
