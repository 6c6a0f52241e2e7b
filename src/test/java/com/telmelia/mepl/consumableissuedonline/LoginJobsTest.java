/*
 * Drives the login activity through the helpers inherited from JobSupport and checks three results
 * of each action: what it stores through DataHandler, what Constants.BASE_URL holds, and which
 * activity it starts next. The stored keys are read back by their exact spellings, such as
 * "websrevicelink" and "COCOde", so renaming a key in the activity breaks these checks. Each test
 * keeps an order of steps: values are seeded with addData before the activity that reads them is
 * launched, and settings are saved before any login that is meant to reach the server.
 */
package com.telmelia.mepl.consumableissuedonline;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telmelia.mepl.consumableissuedonline.Constants.Constants;
import com.telmelia.mepl.consumableissuedonline.DataHolder.DataHandler;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.LoginView.LoginActivity;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.SettingView.SettingActivity;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.UiRegularViews.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen, its settings dialog and the login. */
public class LoginJobsTest extends JobSupport {
    /**
     * Seeds and reads the values the activity stores. It is built on the same test application, so
     * it sees what the activity wrote.
     */
    private final DataHandler data = new DataHandler(RuntimeEnvironment.getApplication());

    /**
     * The user code stored before launch fills the user name field. The settings button is visible
     * here, unlike after settings are saved at the end of the next test. Back asks before leaving,
     * and idle() lets the positive button's work run before isFinishing is checked.
     */
    @Test
    public void startShowsTheLoginScreenAndAsksBeforeLeaving() {
        data.addData("UserCode", "E1002");
        LoginActivity login = launch(LoginActivity.class);
        assertEquals("E1002", text(login, R.id.edt_Username));
        assertEquals(View.VISIBLE, login.findViewById(R.id.fab).getVisibility());

        login.onBackPressed();
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to leave the application?", shadowOf(leave).getMessage());
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(login.isFinishing());
    }

    @Test
    public void settingsDialogChecksItsFieldsAndStoresTheLink() {
        LoginActivity login = launch(LoginActivity.class);
        // A one-space address counts as empty, so the address field gets its error.
        Dialog dialog = saveSettings(login, " ", "PlantApi");
        assertEquals("Enter IP Address", ((EditText) dialog.findViewById(R.id.edt_ipaddress)).getError());
        type(dialog.getWindow().getDecorView(), R.id.edt_ipaddress, address());
        type(dialog.getWindow().getDecorView(), R.id.edt_api_name, "");
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter API Name", ((EditText) dialog.findViewById(R.id.edt_api_name)).getError());
        // A failed check keeps the dialog open so the field can be corrected.
        assertTrue(dialog.isShowing());

        type(dialog.getWindow().getDecorView(), R.id.edt_api_name, "PlantApi");
        dialog.findViewById(R.id.btnSave).performClick();
        String link = "http://" + address() + "/PlantApi";
        assertFalse(dialog.isShowing());
        assertEquals("Settings Save SucessFully " + link, ShadowToast.getTextOfLatestToast());
        assertEquals(link, data.getData("websrevicelink"));
        assertEquals(address(), data.getData("IpAddress"));
        assertEquals("PlantApi", data.getData("ApiName"));
        assertEquals(link, Constants.BASE_URL);
        // Once settings exist, a newly launched login screen hides its settings button.
        assertEquals(View.GONE, launch(LoginActivity.class).findViewById(R.id.fab).getVisibility());
    }

    /**
     * The checks come in this order: missing settings, empty user code, empty password, then the
     * connection. Each stage is set up so that only its own check can fail.
     */
    @Test
    public void loginChecksRunInOrder() {
        LoginActivity login = launch(LoginActivity.class);
        logIn(login, USER, PASSWORD);
        // With no settings saved, even a full login stops at the settings alert, whose title
        // starts with a space.
        assertEquals(" Please Insert Settings", text(ShadowDialog.getLatestDialog(), R.id.alertTitle));

        saveSettings(login, address(), "PlantApi");
        logIn(login, "", PASSWORD);
        assertEquals("Enter UserCode", ((EditText) login.findViewById(R.id.edt_Username)).getError());
        logIn(login, USER, "");
        assertEquals("Enter Password", ((EditText) login.findViewById(R.id.edt_Password)).getError());

        // With the connection off, valid credentials end at the no-internet toast and no activity
        // starts.
        setConnected(false);
        logIn(login, USER, PASSWORD);
        assertEquals(login.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(login));
    }

    /**
     * Unlike the last test, IsFirstTime is not set to Saved here. A successful login opens
     * SettingActivity for the company choice. It stores each returned profile field under its own
     * key, and the answer's text under Profile.
     */
    @Test
    public void firstLoginKeepsTheProfileAndOpensTheCompanyChoice() {
        LoginActivity login = logInFresh();
        assertEquals(SettingActivity.class.getName(), nextStarted(login));
        assertEquals("E1001", data.getData("UserCode"));
        assertEquals("17", data.getData("UserID"));
        assertEquals("Asha Kulkarni", data.getData("FullName"));
        assertEquals("akulkarni", data.getData("UserName"));
        assertTrue(data.getData("Profile").contains("asha.kulkarni@plant.example"));
    }

    /**
     * A wrong password opens the login failed dialog with this fixed message. The title's trailing
     * space is part of the text that is compared.
     */
    @Test
    public void refusedLoginShowsTheServersMessage() {
        LoginActivity login = launch(LoginActivity.class);
        saveSettings(login, address(), "PlantApi");
        logIn(login, USER, "wrong");
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("Login Failed ", text(failed, R.id.alertTitle));
        assertEquals("Invalid User Code or Password. Please try Again", text(failed, android.R.id.message));
        assertNull(nextStarted(login));
    }

    /**
     * The link is saved with the ERROR_PAGES host in place of the API's address. The login, and a
     * direct SendCompanyDeatils call afterwards, must each close the progress dialog and start
     * nothing.
     */
    @Test
    public void errorPageInsteadOfTheApiClosesTheProgress() {
        LoginActivity login = launch(LoginActivity.class);
        saveSettings(login, ERROR_PAGES, "PlantApi");
        logIn(login, USER, PASSWORD);
        assertNull(nextStarted(login));

        login.SendCompanyDeatils();
        // The answer comes later than the call, so the check waits until the latest dialog is no
        // longer showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted(login));
    }

    /**
     * Port 1 on the local host gives a login that starts nothing. Saving a working link in the
     * same activity must take effect for the next login without relaunching.
     */
    @Test
    public void linkSavedLaterInTheRunIsTheOneUsed() {
        LoginActivity login = launch(LoginActivity.class);
        saveSettings(login, "127.0.0.1:1", "PlantApi");
        logIn(login, USER, PASSWORD);
        assertNull(nextStarted(login));

        saveSettings(login, address(), "PlantApi");
        logIn(login, USER, PASSWORD);
        assertEquals(SettingActivity.class.getName(), nextStarted(login));
    }

    /**
     * IsFirstTime is Saved, and a company, site and period are stored. Login posts that choice
     * before moving on, and its acceptance opens MainActivity.
     */
    @Test
    public void savedChoiceIsPostedAndOpensTheMainScreen() {
        data.addData("IsFirstTime", "Saved");
        data.addData("COCOde", "C01");
        data.addData("SiteCOde", "PUN");
        data.addData("AccountPeriod", "12");
        LoginActivity login = logInFresh();
        assertEquals(MainActivity.class.getName(), nextStarted(login));

        // Period 31 is refused for C01 and PUN. The server's refusal message becomes the toast,
        // and no activity starts.
        data.addData("AccountPeriod", "31");
        login = launch(LoginActivity.class);
        logIn(login, USER, PASSWORD);
        assertEquals("The accounting period does not belong to the selected company and site.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(login));
    }
}
