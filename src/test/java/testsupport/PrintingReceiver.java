package testsupport;

import com.sytenia.platform.nativeutil.ManagedLogReceiver;
import com.sytenia.platform.nativeutil.NativeMessageReceiver;

/** The engine's side of the bridges: prints what reaches it, for {@link Printed#await}. */
public class PrintingReceiver implements NativeMessageReceiver, ManagedLogReceiver {
    @Override
    public void ReceiveNativeMessage(String mode, String name, int id, String message) {
        System.out.println("engine " + mode + " " + name + " " + id + " " + message);
    }

    @Override
    public void log(String tag, String logLevel, String message) {
        System.out.println("engine log [" + tag + "] " + logLevel + ": " + message);
    }
}
