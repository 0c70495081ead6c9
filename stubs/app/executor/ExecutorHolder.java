// Stand-in for an SDK's event holder that R8 merged into app.receiver.ChargingReceiver (kind 1):
// the receiver queues an ExecutorTask on its shared executor. Nothing in the app creates one.
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorHolder {
    public static final Executor executor = Executors.newSingleThreadExecutor();
}
