package com.garteza.gowheat;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.uis.LoginMixActivity;
import com.garteza.gowheat.utils.AppTools;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on a free port for each test and points the app at it.
 */
public class StandIn extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = new BackendServer(0);
        Api.setBaseUrl(server.getBaseUrl());
        AppTools.LoginBean = null;
    }

    @Override
    protected void after() {
        server.stop();
        // The windows go with the test: a later test's start would lay out their DialogX views.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) windows.removeView(windows.getRootView(name), true);
    }

    /**
     * The stand-in's data, for a test to change.
     */
    public JsonObject db() throws Exception {
        Field db = BackendServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return (JsonObject) db.get(server);
    }

    /**
     * Logs in on the login screen with password 123456 and returns the screen it opened.
     */
    public static Intent login(String phone) {
        LoginMixActivity login = Robolectric.buildActivity(LoginMixActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etLoginPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }

    /**
     * Runs the main looper until the condition holds; fails after 10 s.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * waitFor, moving the main looper's clock on by 50 ms each turn so that delayed posts run.
     */
    public static void until(BooleanSupplier done) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }
}
