package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.rules.ExternalResource;

/**
 * Keeps what the engine's stand-ins print during a test (UnitySendMessage, native calls).
 */
public class Printed extends ExternalResource {
    private final ByteArrayOutputStream captured = new ByteArrayOutputStream();
    private PrintStream original;

    @Override
    protected void before() {
        original = System.out;
        System.setOut(new PrintStream(captured, true) {
            @Override
            public void write(byte[] buf, int off, int len) {
                super.write(buf, off, len);
                original.write(buf, off, len);
            }
        });
    }

    @Override
    protected void after() {
        System.setOut(original);
    }

    public synchronized String text() {
        return captured.toString();
    }

    /** Runs the main looper until the text has been printed, or fails after five seconds. */
    public void await(String expected) {
        long end = System.currentTimeMillis() + 5000;
        while (!text().contains(expected)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not printed: " + expected + "\nprinted:\n" + text());
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
