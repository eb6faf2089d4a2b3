// Stand-in for the game's native libraries (not rebuilt here): each shadow in this package
// prints the native call it receives, as "native <name>(<args>)", and where the native side's
// contract calls back into Java, makes that call so the Java flow goes on.
package nativestub;

import java.util.Arrays;

public final class NativeLibrary {
    private NativeLibrary() {}

    public static void print(String name, Object... args) {
        String text = Arrays.deepToString(args);
        System.out.println("native " + name + "(" + text.substring(1, text.length() - 1) + ")");
    }
}
