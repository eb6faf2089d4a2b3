/*
 * Drives the app by hand under Robolectric. MainActivity is launched, on a deep link if the
 * deeplink system property gives one. Each input line then becomes a verb with arguments, run by
 * reflection or as a user action and followed by settle(). settle() idles the main looper and
 * calls playAndroid(), which turns recorded activity starts, finishes, permission prompts and
 * service starts or stops into real lifecycle calls. Results can be kept in names for later
 * commands, while the activity stack, the service map and the pending prompt carry state from one
 * command to the next.
 */
package com.synotra.xenon.mainactivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.security.Security;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import keystore.AndroidKeyStoreProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

/**
 * The start: launches MainActivity as Android would, then plays the engine's part, reading one
 * command a line from standard input (see the README). Not a test: surefire's patterns skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineConsole {
    /**
     * Group 1 takes a double-quoted word without its quotes, where a backslash escapes the next
     * character; group 2 takes any run of non-space characters. For example, call b append "a
     * \"x\"" gives call, b, append and one quoted word.
     */
    private static final Pattern TOKEN = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"|(\\S+)");
    /**
     * Values that commands can pass by name: "app" is the application, "activity" is reset to the
     * top activity before each command, and a "x = ..." command adds others.
     */
    private final Map<String, Object> names = new HashMap<>();
    /** Started activities, the launcher at the bottom. */
    private final Deque<Activity> activities = new ArrayDeque<>();
    /** The app's started services, by class name. */
    private final Map<String, ServiceController<?>> services = new HashMap<>();
    /**
     * Start id passed to startCommand; it is raised before each start, so the first start gets 1.
     */
    private int startId;
    /** The CPU time of the other threads at the last look, in nanoseconds. */
    private long lastCpuTime;
    /** The permission prompt waiting for an answer: the activity that started it, and its intent. */
    private Activity prompter;
    /**
     * Null while no prompt waits; playAndroid sets it together with prompter, and the permissions
     * verb clears it.
     */
    private Intent prompt;

    @Test
    public void run() throws Exception {
        ShadowAlarmManager.setAutoSchedule(true); // alarms fire as the clock moves, as on a device
        Security.addProvider(new AndroidKeyStoreProvider()); // Android's key store, in every app process
        // With no property set the launch is a plain main intent; otherwise it is a view intent on
        // the parsed link, the way a deep link arrives.
        String link = System.getProperty("deeplink", "");
        Intent intent = link.isEmpty() ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // setup() takes the activity through create, start and resume before it becomes the bottom
        // of the stack.
        activities.push(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
        names.put("app", RuntimeEnvironment.getApplication());
        // Lets the launch's own work and any starts it makes finish before the first command is
        // read.
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Reads until the end of input, so a piped script ends the run.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                run(line);
                settle();
            } catch (Throwable e) {
                // Reflection wraps what the called code throws in an InvocationTargetException, so
                // one level of cause is printed instead; a failing command does not stop the loop.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                System.out.println("! " + cause);
            }
        }
    }

    /**
     * Splits the line, runs its verb and prints a non-null result after "=". A quoted word keeps a
     * leading quote as its mark so value() reads it as text; only escaped quotes are unescaped,
     * and other backslash pairs stay as written.
     */
    private void run(String line) throws Exception {
        List<String> words = new ArrayList<>();
        Matcher m = TOKEN.matcher(line);
        while (m.find()) words.add(m.group(1) != null ? "\"" + m.group(1).replace("\\\"", "\"") : m.group(2));
        String keep = null;
        // Assignment form: for b = new java.lang.StringBuilder, b is kept and the command becomes
        // new java.lang.StringBuilder; a null result is stored as well.
        if (words.size() > 2 && words.get(1).equals("=")) {
            keep = words.get(0);
            words = words.subList(2, words.size());
        }
        String verb = words.get(0);
        Object result;
        names.put("activity", activities.peek());
        switch (verb) {
            case "static": // static <class> <method> <args...>
                result = invoke(Class.forName(words.get(1)), null, words.get(2), args(words, 3));
                break;
            case "new": // new <class> <args...>
                result = construct(Class.forName(words.get(1)), args(words, 2));
                break;
            case "call": // call <name> <method> <args...>
                Object target = value(words.get(1));
                // The method is looked up on the target's runtime class, so private methods of
                // that class and of its superclasses can be called.
                result = invoke(target.getClass(), target, words.get(2), args(words, 3));
                break;
            case "proxy": // proxy <interface>: each call on it is printed
                Class<?> type = Class.forName(words.get(1));
                result = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, method, a) -> {
                    // Methods declared by Object are not printed; toString gives the interface's
                    // simple name so the proxy prints readably as an argument.
                    if (method.getDeclaringClass() == Object.class) return method.getName().equals("toString") ? type.getSimpleName() : null;
                    // Every other call is printed with its arguments and returns null, so the
                    // proxy can be passed to code as a listener whose calls show on the console.
                    System.out.println(type.getSimpleName() + "." + method.getName() + " " + (a == null ? "[]" : Arrays.deepToString(a)));
                    return null;
                });
                break;
            case "click": // click <view id name>: a tap on the top activity
                Activity top = activities.peek();
                // The id name is resolved in the app's package, so click ok_button finds the view
                // with id ok_button in the top activity.
                top.findViewById(top.getResources().getIdentifier(words.get(1), "id", top.getPackageName())).performClick();
                result = null;
                break;
            case "permissions": // permissions grant|deny: the user's answer to the permission prompt
                if (prompt == null) throw new IllegalStateException("no permission prompt");
                String[] asked = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                boolean grant = words.get(1).equals("grant");
                // Every asked permission gets the same answer; a grant is also recorded in the
                // application so later permission checks pass.
                int[] results = new int[asked.length];
                Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
                // As Android does: the prompt's result, which reaches who asked (the activity or its fragment).
                Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
                // The request intent is what receiveResult matches to find the request and its
                // caller; the prompt is cleared first so it is not left pending if the delivery
                // throws.
                Intent answered = prompt;
                prompt = null;
                shadowOf(prompter).receiveResult(answered, Activity.RESULT_OK, answer);
                result = null;
                break;
            case "shot": // shot <file.png>: a picture of the top activity's window
                View root = activities.peek().getWindow().getDecorView().getRootView();
                // The bitmap has the root view's laid-out size, and drawing into it renders the
                // whole window, decor included.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(words.get(1))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                result = words.get(1);
                break;
            default:
                throw new IllegalArgumentException("unknown verb " + verb);
        }
        if (keep != null) names.put(keep, result);
        // An array is wrapped so deepToString prints its contents: an int[] of 1 and 2 prints as
        // [[1, 2]].
        if (result != null) System.out.println("= " + (result.getClass().isArray() ? Arrays.deepToString(new Object[] {result}) : result));
    }

    /**
     * Converts the words from index from onward; for call b append 5, args(words, 3) gives one
     * argument, Integer 5.
     */
    private Object[] args(List<String> words, int from) {
        Object[] args = new Object[words.size() - from];
        for (int i = 0; i < args.length; i++) args[i] = value(words.get(from + i));
        return args;
    }

    /**
     * Converts one word by the first rule that fits, in this order: quoted text, null, booleans,
     * numbers, arrays, then names. 7 is an Integer, 7L a Long, .5f or 1.5f a Float, 1.5 a Double;
     * anything else must be a known name or the command fails.
     */
    private Object value(String word) {
        if (word.startsWith("\"")) return word.substring(1);
        if (word.equals("null")) return null;
        if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
        if (word.matches("-?\\d+")) return Integer.valueOf(word);
        if (word.matches("-?\\d+L")) return Long.valueOf(word.substring(0, word.length() - 1));
        if (word.matches("-?\\d*\\.\\d+f")) return Float.valueOf(word);
        if (word.matches("-?\\d*\\.\\d+")) return Double.valueOf(word);
        // Items are split at commas, so an array word holds no spaces; each item's trailing quote
        // is dropped and its leading one kept, so "a" reads as the text a. The first item picks
        // the element type: [2L,3L] becomes a long[] holding 2 and 3.
        if (word.startsWith("[") && word.endsWith("]")) { // [1,2] int[], [1L,2L] long[], [1f] float[], ["a","b"] String[]
            String[] items = word.substring(1, word.length() - 1).split(",");
            Object first = value(items[0].replaceAll("\"$", ""));
            Object array = java.lang.reflect.Array.newInstance(
                    first instanceof String ? String.class : first instanceof Long ? long.class
                            : first instanceof Float ? float.class : int.class, items.length);
            for (int i = 0; i < items.length; i++) java.lang.reflect.Array.set(array, i, value(items[i].replaceAll("\"$", "")));
            return array;
        }
        if (names.containsKey(word)) return names.get(word);
        throw new IllegalArgumentException("unknown name " + word);
    }

    /**
     * Returns the result of the first method found with the name whose parameters fit, searching
     * the class, then its superclasses, then the public methods of the class's own interfaces.
     * With a null target only static methods qualify. getDeclaredMethods has no fixed order, so
     * between overloads that both fit, the choice is not fixed.
     */
    private static Object invoke(Class<?> type, Object target, String name, Object[] args) throws Exception {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && (target != null || Modifier.isStatic(method.getModifiers())) && fits(method, args)) {
                    // setAccessible lets private and package-private methods be called.
                    method.setAccessible(true);
                    return method.invoke(target, args);
                }
            }
        }
        // Interface methods reach those the class does not declare itself, such as default
        // methods.
        for (Class<?> i : type.getInterfaces()) {
            for (Method method : i.getMethods()) {
                if (method.getName().equals(name) && fits(method, args)) return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name + " with " + args.length + " arguments");
    }

    /**
     * Uses the first declared constructor, private ones included, whose parameters fit the
     * arguments.
     */
    private static Object construct(Class<?> type, Object[] args) throws Exception {
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (fits(constructor, args)) {
                constructor.setAccessible(true);
                return constructor.newInstance(args);
            }
        }
        throw new NoSuchMethodException(type.getName() + " constructor with " + args.length + " arguments");
    }

    /**
     * Parameters fit when the counts match and each argument is an instance of its parameter type,
     * with primitives compared by their wrapper. Integer 5 fits int or Object but not long, so a
     * long parameter needs 5L; null fits any reference parameter but no primitive.
     */
    private static boolean fits(Executable executable, Object[] args) {
        Class<?>[] types = executable.getParameterTypes();
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i].isPrimitive() ? boxed(types[i]) : types[i];
            if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i])) return false;
        }
        return true;
    }

    private static Class<?> boxed(Class<?> primitive) {
        // wrap() maps a primitive to its wrapper, for example int to Integer.
        return java.lang.invoke.MethodType.methodType(primitive).wrap().returnType();
    }

    /** Lets the main looper and the app's threads run until all is quiet, playing Android's part meanwhile. */
    private void settle() throws Exception {
        // Stops after three quiet rounds in a row, or after 2000 rounds in any case. Each round
        // runs due main-looper work, plays any system event and sleeps 5 ms so the app's other
        // threads can run; an event or a busy thread resets the quiet count.
        for (int quiet = 0, round = 0; quiet < 3 && round < 2000; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean acted = playAndroid();
            Thread.sleep(5);
            quiet = acted || busy() ? 0 : quiet + 1;
        }
    }

    /**
     * True while the main looper has work due or another thread runs: it used CPU time since the
     * last look, or is runnable in Java code (a native top frame, such as a socket's, waits for input).
     */
    private boolean busy() {
        if (!shadowOf(Looper.getMainLooper()).isIdle()) return true;
        ThreadMXBean threads = ManagementFactory.getThreadMXBean();
        long cpu = 0;
        // getThreadCpuTime gives -1 for a thread that has ended or is not measured, so such a
        // thread counts as zero.
        for (long id : threads.getAllThreadIds()) if (id != Thread.currentThread().getId()) cpu += Math.max(0, threads.getThreadCpuTime(id));
        // More than 1,000,000 ns, one millisecond, of CPU time since the last look counts as busy;
        // lastCpuTime keeps this total for the next call.
        boolean busy = cpu - lastCpuTime > 1_000_000;
        lastCpuTime = cpu;
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = thread.getValue();
            busy |= thread.getKey() != Thread.currentThread() && thread.getKey().getState() == Thread.State.RUNNABLE
                    && stack.length > 0 && !stack[0].isNativeMethod();
        }
        return busy;
    }

    /**
     * Only an explicit intent whose component is in the app's package counts; an implicit intent
     * or another app's component is not started here.
     */
    private static boolean ours(Intent intent) {
        return intent != null && intent.getComponent() != null
                && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    /**
     * Android's part: a permission prompt, an activity or service of the app that the app starts or
     * stops, an activity's result. Returns whether there was any.
     */
    private boolean playAndroid() throws Exception {
        // Handles at most one activity event per call, in this order: a permission prompt, a start
        // of one of the app's activities, the top activity finishing. Only when none of these
        // applies are service starts and stops handled, and then both in the same call.
        Activity top = activities.peek();
        // Taking the next started activity removes it from the record, so a start of another app's
        // activity is dropped here.
        ShadowActivity.IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
        if (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
            prompter = top;
            prompt = started.intent;
            System.out.println("permission prompt " + Arrays.toString(prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
        } else if (ours(started == null ? null : started.intent)) {
            Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The new activity is fully set up and pushed, so later commands and events see it as
            // the top.
            activities.push(Robolectric.buildActivity(type, started.intent).setup().get());
            System.out.println("started " + type.getSimpleName());
        } else if (activities.size() > 1 && top.isFinishing()) {
            activities.pop();
            ShadowActivity finished = shadowOf(top);
            // The finished activity's own intent is the request intent that receiveResult looks
            // for, so its result code and data reach the activity below, as onActivityResult
            // would.
            shadowOf(activities.peek()).receiveResult(top.getIntent(), finished.getResultCode(), finished.getResultIntent());
            System.out.println("finished " + top.getClass().getSimpleName() + " with result " + finished.getResultCode());
        } else {
            ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
            Intent start = application.getNextStartedService();
            Intent stop = application.getNextStoppedService();
            if (ours(start)) {
                String name = start.getComponent().getClassName();
                ServiceController<?> service = services.get(name);
                // A service is created once and kept by class name; a second start only calls
                // startCommand again.
                if (service == null) {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), start).create();
                    services.put(name, service);
                }
                service.withIntent(start).startCommand(0, ++startId);
                System.out.println("started service " + service.get().getClass().getSimpleName());
            }
            // A stop for a service not started here removes nothing and is ignored.
            ServiceController<?> stopped = ours(stop) ? services.remove(stop.getComponent().getClassName()) : null;
            if (stopped != null) {
                stopped.destroy();
                System.out.println("stopped service " + stopped.get().getClass().getSimpleName());
            }
            // Any recorded start or stop counts as an event, even one for another app's service.
            return start != null || stop != null;
        }
        return true;
    }
}
