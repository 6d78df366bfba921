package com.melrifen.newfashionme;

import android.os.Looper;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import java.util.concurrent.Callable;

import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test under Robolectric with the app pointed at the stand-in backend (one server for the
 * whole JVM, shared with the test itself, on a free loopback port).
 */
public class BackendRunner extends RobolectricTestRunner {

    public BackendRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            ChatServer.start();
            BackendServer.shared();
        } catch (Exception e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.backend").build();
    }

    /**
     * Each test boots a new application, as a new process would; the app's DaoHelper singleton
     * keeps the context it was first given, so it is cleared first.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Field instance = bootstrappedMethod.getDeclaringClass().getClassLoader()
                .loadClass("com.melrifen.newfashionme.utils.DaoHelper").getDeclaredField("Instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // ButterKnife turns clicks off until a posted runnable turns them on; a test that ended
        // before it ran must not leave them off for the next one
        Field enabled = bootstrappedMethod.getDeclaringClass().getClassLoader()
                .loadClass("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // The chat service and its connection are singletons too: signed out, then made anew
        ClassLoader app = bootstrappedMethod.getDeclaringClass().getClassLoader();
        Field smack = app.loadClass("com.melrifen.newfashionme.im.smack.SmackManager").getDeclaredField("sInstance");
        smack.setAccessible(true);
        if (smack.get(null) != null) {
            smack.getType().getMethod("logout").invoke(smack.get(null));
        }
        smack.set(null, null);
        Field chat = app.loadClass("com.melrifen.newfashionme.service.ChatService").getDeclaredField("instance");
        chat.setAccessible(true);
        chat.set(null, null);
        // and the local broadcasts, so that no receiver of an earlier test hears this one's
        Field broadcasts = app.loadClass("android.support.v4.content.LocalBroadcastManager").getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // the previous test's network and image threads stop, and what they posted is dropped
        Object previous = app.loadClass("com.android.volley.ApplicationController").getMethod("getInstance").invoke(null);
        if (previous != null) {
            Field queue = previous.getClass().getSuperclass().getDeclaredField("mRequestQueue");
            queue.setAccessible(true);
            if (queue.get(previous) != null) {
                queue.getType().getMethod("stop").invoke(queue.get(previous));
            }
        }
        Object images = app.loadClass("com.nostra13.universalimageloader.core.ImageLoader").getMethod("getInstance").invoke(null);
        if ((Boolean) images.getClass().getMethod("isInited").invoke(images)) {
            images.getClass().getMethod("destroy").invoke(images);
        }
        app.loadClass("org.robolectric.shadows.ShadowPausedLooper").getMethod("resetLoopers").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** Runs the main looper until the condition holds (network replies arrive on it), 15 s at most. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
