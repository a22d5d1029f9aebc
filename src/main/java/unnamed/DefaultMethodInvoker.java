/*
 * Calls interface default methods on dynamic proxies through method handles, using a variant
 * chosen once, when the class loads, from the VM name. On Dalvik the Android subclass turns
 * default-method support on only from API 24, refuses the actual call below API 26, and supplies
 * an executor that posts to the main thread. Elsewhere support is on and getExecutor returns null.
 * isDefaultMethod reports false whenever support is off.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

public class DefaultMethodInvoker {

    public final Constructor<MethodHandles.Lookup> privateLookupConstructor;
    public final boolean lookupAvailable;

    public DefaultMethodInvoker(boolean lookupAvailable) {
        this.lookupAvailable = lookupAvailable;
        Constructor<MethodHandles.Lookup> constructor = null;
        if (lookupAvailable) {
            try {
                // The private Lookup(Class, int) constructor lets a lookup be created for any
                // declaring class, which unreflectSpecial needs to reach the interface's own
                // method body. If the constructor cannot be found, the field stays null.
                constructor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
                constructor.setAccessible(true);
            } catch (NoClassDefFoundError | NoSuchMethodException e) {
                // Private lookup constructor unavailable; fall back to MethodHandles.lookup()
            }
        }
        privateLookupConstructor = constructor;
    }

    public Executor getExecutor() {
        return null;
    }

    @IgnoreJRERequirement
    public final boolean isDefaultMethod(Method method) {
        return lookupAvailable && method.isDefault();
    }

    @IgnoreJRERequirement
    public Object invokeDefault(Method method, Class<?> declaringClass, Object proxy, Object... args)
            throws Throwable {
        // Passing -1 as the mode mask sets every access bit. The fallback MethodHandles.lookup()
        // is relative to this class rather than to declaringClass.
        MethodHandles.Lookup privateLookup =
                privateLookupConstructor != null
                        ? ((MethodHandles.Lookup)
                        privateLookupConstructor.newInstance(declaringClass, -1 /* allowedModes */))
                        : MethodHandles.lookup();
        // Bind the method handle to the proxy so that invokeWithArguments() doesn't complain about
        // passing the wrong this object type
        return privateLookup
                .unreflectSpecial(method, declaringClass)
                .bindTo(proxy)
                .invokeWithArguments(args);
    }

    /**
     * Evaluated once at class load. Android runtimes report "Dalvik" as java.vm.name.
     */
    public static final DefaultMethodInvoker INSTANCE =
            "Dalvik".equals(System.getProperty("java.vm.name")) ? new AndroidInvoker() : new DefaultMethodInvoker(true);

    public static final class AndroidInvoker extends DefaultMethodInvoker {

        public AndroidInvoker() {
            super(Build.VERSION.SDK_INT >= 24);
        }

        @Override
        public final Object invokeDefault(Method method, Class<?> declaringClass, Object proxy, Object... args)
                throws Throwable {
            // On API 24 and 25, isDefaultMethod can report true but the call is not made here; it
            // fails at once with this exception.
            if (Build.VERSION.SDK_INT < 26) {
                throw new UnsupportedOperationException(
                        "Calling default methods on API 24 and 25 is not supported");
            }
            return super.invokeDefault(method, declaringClass, proxy, args);
        }

        @Override
        public final Executor getExecutor() {
            // Each call returns a new executor with its own Handler.
            return new MainThreadExecutor();
        }

        public static final class MainThreadExecutor implements Executor {
            /**
             * Bound to the main looper, so each posted command runs on the main thread in post
             * order.
             */
            public final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public final void execute(Runnable command) {
                handler.post(command);
            }
        }
    }
}
