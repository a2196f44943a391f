package com.syvatix.couponshop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvatix.couponshop.Activities.MainActivity;
import com.syvatix.couponshop.Services.RestApiClient;

import host.StartApp;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Base of the app's tests: the back-end replacement on stubs/data.json (changed per test where
 * needed), its first buyer signed in with location permission, and the app started as StartApp
 * starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final Path DATA = Path.of("stubs/data.json");
    protected BackendServer backend;
    protected MainActivity main;

    @Before
    public void signIn() throws Exception {
        startBackend(data -> { });
        StartApp.signIn(DATA, "B1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("couponshop.server");
    }

    /** (Re)starts the back-end on the data file as changed by change. */
    protected void startBackend(Consumer<JsonObject> change) throws Exception {
        if (backend != null) {
            backend.stop();
        }
        JsonObject data = JsonParser.parseString(Files.readString(DATA)).getAsJsonObject();
        change.accept(data);
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data.toString());
        backend = StartApp.startBackend(file);
    }

    protected MainActivity launch() {
        main = StartApp.launch(new Intent());
        return main;
    }

    /** Taps a drawer item and runs what it queued. */
    protected void selectDrawerItem(int id) {
        ((NavigationView) view(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    protected Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The class name of the activity that the app started last. */
    protected String started() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Points the app at a server that takes calls and never answers them until it is closed. */
    protected static ServerSocket silentServer() throws IOException {
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("couponshop.server", "http://127.0.0.1:" + silent.getLocalPort() + "/app/");
        return silent;
    }

    /** After the silent server is closed: waits until its calls have failed and runs their callbacks. */
    protected static void runFailedCalls() throws InterruptedException {
        Dispatcher calls = ((OkHttpClient) RestApiClient.getClient().callFactory()).dispatcher();
        StartApp.waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens a drawer screen while the server is silent, goes back once the screen is shown (its
     * calls are out), then lets the calls fail.
     */
    protected void leaveBeforeTheAnswers(int drawerItem, BooleanSupplier shown) throws Exception {
        launch();
        StartApp.bannersLoaded(main);
        try (ServerSocket silent = silentServer()) {
            selectDrawerItem(drawerItem);
            StartApp.waitFor(shown);
            main.onBackPressed();
        }
        runFailedCalls();
    }

    protected static void waitForToast(String text) throws InterruptedException {
        StartApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
