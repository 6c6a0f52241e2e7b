package com.telmelia.mepl.consumableissuedonline;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.LoginView.LoginActivity;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.UiRegularViews.MainActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import plantapi.PlantApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: one API replacement for the whole run (RestAdapter is static state),
 * reached through the app's own settings, and the steps a user takes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobSupport {
    /**
     * Ended sessions and moved stock carry into later tests in the same run.
     */
    static final PlantApi API = start();
    static final String USER = "E1001", PASSWORD = "plant@1001";
    static final String INVALID_SESSION = "Invalid Session. Please try to login again.";

    private static PlantApi start() {
        try {
            PlantApi api = new PlantApi(Paths.get("stubs/plantapi/data.json"), 0);
            api.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String address() {
        return "127.0.0.1:" + API.getPort();
    }

    /** The address of a web server that is not the API: it answers every call with an HTML error page. */
    static final String ERROR_PAGES = errorPages();

    private static String errorPages() {
        try {
            // Port 0 lets the system choose a free port; the second 0 asks for the default
            // backlog.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                // The 404 with an HTML body gives the app a reply that is not the API's JSON. The
                // length sent must equal the byte count.
                byte[] page = "<html><body><h1>404 - File or directory not found.</h1></body></html>".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html");
                exchange.sendResponseHeaders(404, page.length);
                exchange.getResponseBody().write(page);
                exchange.close();
            });
            server.start();
            return "127.0.0.1:" + server.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, so that Retrofit's callbacks run. */
    static void waitFor(BooleanSupplier condition) {
        // The loop runs up to 500 rounds of 20 ms, about ten seconds. The condition is checked
        // again before each sleep, so a met condition returns without delay.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            if (!condition.getAsBoolean()) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static <T extends Activity> T launch(Class<T> activityClass) {
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    /** Starts the activity that the given one started last, as Android would. */
    static Activity follow(Activity from) {
        // getNextStartedActivity consumes the intent, so a second call sees the next one. If
        // nothing was started, intent is null and this throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The activity is built with the intent, so its extras reach the new activity.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // This is null when the activity started nothing, or when its intents were already
        // consumed.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void setConnected(boolean connected) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes ConnectionDetector report offline.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Saves the service address and API name through the login screen's settings dialog. */
    static Dialog saveSettings(LoginActivity login, String ipAddress, String apiName) {
        login.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.edt_ipaddress, ipAddress);
        type(dialog.getWindow().getDecorView(), R.id.edt_api_name, apiName);
        dialog.findViewById(R.id.btnSave).performClick();
        return dialog;
    }

    /** Types the credentials on a login screen with its settings saved, taps LOGIN and waits for the answer. */
    static void logIn(LoginActivity login, String user, String password) {
        type(login.getWindow().getDecorView(), R.id.edt_Username, user);
        type(login.getWindow().getDecorView(), R.id.edt_Password, password);
        login.findViewById(R.id.btn_Login_Sining).performClick();
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** A first login from a fresh install: settings saved through the dialog, then the login. */
    static LoginActivity logInFresh() {
        LoginActivity login = launch(LoginActivity.class);
        saveSettings(login, address(), "PlantApi");
        logIn(login, USER, PASSWORD);
        return login;
    }

    /** A first login, then the first company, site and period saved: the main screen. */
    static MainActivity openMain() {
        final Activity setting = follow(logInFresh());
        final Spinner period = setting.findViewById(R.id.spn_Account_Period);
        // Save refuses while the period list is empty, so the wait is for periods loaded.
        waitFor(() -> period.getAdapter() != null && period.getAdapter().getCount() > 0);
        setting.findViewById(R.id.btnSave).performClick();
        waitFor(setting::isFinishing);
        return (MainActivity) follow(setting);
    }

    static Fragment shown(FragmentActivity activity) {
        // Idling first lets pending fragment commits run.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Taps the bottom navigation's item and gives the view of the fragment that it shows. */
    static View navigate(MainActivity main, int item, String name) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).getMenu().performIdentifierAction(item, 0);
        assertEquals(name, shown(main).getTag());
        return shown(main).getView();
    }

    /** Types the entry's text and taps it in the drop-down. */
    static void pick(AutoCompleteTextView field, String text) {
        // setText starts the filter; idling lets its results publish before the drop-down opens.
        field.setText(text);
        idle();
        field.showDropDown();
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView entry = (TextView) list.getAdapter().getView(i, null, list);
            if (entry.getText().toString().equals(text)) {
                // Clicking by position relies on getItem reading the filtered rows, as
                // TextFilterAdapter does.
                list.performItemClick(entry, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }
}
