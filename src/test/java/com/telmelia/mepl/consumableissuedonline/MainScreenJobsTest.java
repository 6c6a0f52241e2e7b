/*
 * Opens the main activity through the inherited openMain helper and checks what its header,
 * overflow popup, menu cards and bottom navigation reach. A fragment is identified by what shown()
 * returns and by its NAME tag, and a started activity by the class name from nextStarted. The two
 * places that edit the API link, ApiSettingActivity and the app-info fragment, are checked by the
 * same assertApiFields and assertNewLinkSaved. A change in how the link is built or stored
 * therefore shows up in both tests.
 */
package com.telmelia.mepl.consumableissuedonline;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmelia.mepl.consumableissuedonline.Constants.Constants;
import com.telmelia.mepl.consumableissuedonline.DataHolder.DataHandler;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.ApiSettingView.ApiSettingActivity;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.LoginView.LoginActivity;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.SettingView.SettingActivity;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.UiRegularViews.MainActivity;
import com.telmelia.mepl.consumableissuedonline.Views.Fragment.AppInfoFragment;
import com.telmelia.mepl.consumableissuedonline.Views.Fragment.ConsumableEntryFragment;
import com.telmelia.mepl.consumableissuedonline.Views.Fragment.MenuFragment;
import com.telmelia.mepl.consumableissuedonline.Views.Fragment.NewViewFragment;
import com.telmelia.mepl.consumableissuedonline.Views.Fragment.ProfileFragment;
import com.telmelia.mepl.consumableissuedonline.Views.Fragment.SettingsFragment;
import com.telmelia.mepl.consumableissuedonline.Views.Fragment.ViewFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, its header and what it reaches. */
public class MainScreenJobsTest extends JobSupport {
    /**
     * Reads back the stored link, API name and first-time flag for assertNewLinkSaved.
     */
    private final DataHandler data = new DataHandler(RuntimeEnvironment.getApplication());

    /**
     * Each menu card replaces the menu fragment with its own. Back returns to the menu, so the
     * next card's view can be found and clicked again.
     */
    @Test
    public void mainScreenShowsTheHeaderAndTheMenuCards() {
        MainActivity main = openMain();
        assertEquals(main.getString(R.string.app_name), text(main, R.id.txtHeading));
        assertTrue(shown(main) instanceof MenuFragment);
        assertEquals(MenuFragment.NAME, shown(main).getTag());
        main.findViewById(R.id.Consumable_Entry).performClick();
        assertTrue(shown(main) instanceof ConsumableEntryFragment);
        main.onBackPressed();
        main.findViewById(R.id.View_Entry).performClick();
        assertTrue(shown(main) instanceof ViewFragment);
        main.onBackPressed();
        main.findViewById(R.id.History_Entry).performClick();
        assertTrue(shown(main) instanceof NewViewFragment);
    }

    /**
     * Logout starts LoginActivity and shows a toast. Close dismisses the popup and starts nothing,
     * and the two settings entries start their own activities. Each call opens the popup anew.
     */
    @Test
    public void overflowPopupLogsOutClosesAndOpensTheSettings() {
        MainActivity main = openMain();
        assertEquals(LoginActivity.class.getName(), fromOverflow(main, "Logout"));
        assertEquals("SucessFully Logout", ShadowToast.getTextOfLatestToast());
        assertEquals(null, fromOverflow(main, "Close"));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(ApiSettingActivity.class.getName(), fromOverflow(main, "API Settings"));
        assertEquals(SettingActivity.class.getName(), fromOverflow(main, "Settings"));
    }

    /**
     * The API name shows as text until its edit icon is tapped, which hides the text and shows an
     * editable field. Saving a new name must rebuild the link and return to login.
     */
    @Test
    public void apiSettingsShowTheLinkAndSaveANewOne() {
        openMain();
        Activity settings = launch(ApiSettingActivity.class);
        assertApiFields(settings.getWindow().getDecorView());
        settings.findViewById(R.id.Img_api_name).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.edt_api_name).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.txt_api_name).getVisibility());
        type(settings.getWindow().getDecorView(), R.id.edt_api_name, "PlantApi2");
        settings.findViewById(R.id.btnSave).performClick();
        assertNewLinkSaved(settings);

        // A fresh instance is used for Cancel, which finishes the activity.
        settings = launch(ApiSettingActivity.class);
        settings.findViewById(R.id.btnCancel).performClick();
        assertTrue(settings.isFinishing());
    }

    /**
     * The profile fragment shows the fields stored at the last login. A second login as another
     * user overwrites them, so the fragment follows the latest user.
     */
    @Test
    public void profileShowsTheStoredProfile() {
        MainActivity main = openMain();
        View profile = navigate(main, R.id.navigation_profile, ProfileFragment.NAME);
        assertEquals("Asha Kulkarni", text(profile, R.id.txt_fullname));
        assertEquals("E1001", text(profile, R.id.txt_User_Code));
        assertEquals("Stores", text(profile, R.id.txt_EmpDdeptName));
        assertEquals("214", text(profile, R.id.txt_Work_Extension));
        assertEquals("2026-2027", text(profile, R.id.txt_fin_year));

        LoginActivity login = launch(LoginActivity.class);
        logIn(login, "E1002", "plant@1002");
        // The login's next started activity is followed to reach the new main screen, since the
        // earlier main activity still holds the earlier state.
        profile = navigate((MainActivity) follow(login), R.id.navigation_profile, ProfileFragment.NAME);
        assertEquals("Ravi Patil", text(profile, R.id.txt_fullname));
        assertEquals("Not Found", text(profile, R.id.txt_Work_Extension));
    }

    /**
     * The app-info fragment shows the same link fields as ApiSettingActivity, plus the chosen site
     * and accounting period. Saving a new API name there behaves as it does in that activity.
     */
    @Test
    public void appInfoShowsTheSettingsAndSavesANewLink() {
        MainActivity main = openMain();
        View info = navigate(main, R.id.navigation_app_info, AppInfoFragment.NAME);
        assertApiFields(info);
        assertEquals("Plant Components Ltd", text(info, R.id.txt_Site_Name));
        assertEquals("PUN", text(info, R.id.txt_Site_Code));
        assertEquals("2025-2026", text(info, R.id.txt_Accounting_Period));
        info.findViewById(R.id.Img_api_name).performClick();
        assertEquals(View.VISIBLE, info.findViewById(R.id.edt_api_name).getVisibility());
        type(info, R.id.edt_api_name, "PlantApi2");
        info.findViewById(R.id.btnSave).performClick();
        assertNewLinkSaved(main);
    }

    /**
     * The settings tab's view is a single TextView whose text is Settings.
     */
    @Test
    public void settingsShowItsLayout() {
        MainActivity main = openMain();
        assertEquals("Settings", ((TextView) navigate(main, R.id.navigation_settings, SettingsFragment.NAME)).getText().toString());
    }

    /** Opens the header's overflow popup, taps the entry and gives the activity it started. */
    private static String fromOverflow(MainActivity main, String entry) {
        // Each click opens a new popup, so the latest popup window of the application is the one
        // just shown.
        main.findViewById(R.id.img_Overflow).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup entries = (ViewGroup) popup.getContentView();
        // Entries are matched by exact text, and every child is cast to TextView, so another view
        // type in the popup would throw ClassCastException. A name that matches nothing clicks
        // nothing.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (((TextView) entries.getChildAt(i)).getText().toString().equals(entry)) {
                entries.getChildAt(i).performClick();
            }
        }
        return nextStarted(main);
    }

    private void assertApiFields(View screen) {
        assertEquals("http://" + address() + "/PlantApi", text(screen, R.id.txt_currnetApilink));
        assertEquals(address(), text(screen, R.id.txt_ipaddress));
        assertEquals("PlantApi", text(screen, R.id.txt_api_name));
        assertEquals("1.0", text(screen, R.id.txt_versionname));
        assertEquals("1", text(screen, R.id.txt_version_code));
    }

    /**
     * After PlantApi2 is saved, the stored link, Constants.BASE_URL and ApiName all change
     * together. IsFirstTime is reset to an empty string, and LoginActivity is started from the
     * given screen.
     */
    private void assertNewLinkSaved(Activity screen) {
        String link = "http://" + address() + "/PlantApi2";
        assertEquals(link, data.getData("websrevicelink"));
        assertEquals(link, Constants.BASE_URL);
        assertEquals("PlantApi2", data.getData("ApiName"));
        assertEquals("", data.getData("IsFirstTime"));
        assertEquals(LoginActivity.class.getName(), nextStarted(screen));
    }
}
