/*
 * Drives the settings screen after a first login against the test API: the automatic chain of
 * company, site and period lists, a changed company, Save with the values it stores, and an ended
 * session sending the user back to login.
 */
package com.telmelia.mepl.consumableissuedonline;

import android.app.Activity;
import android.widget.Spinner;

import com.telmelia.mepl.consumableissuedonline.DataHolder.DataHandler;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.LoginView.LoginActivity;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.UiRegularViews.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Company, site and accounting period. */
public class CompanyChoiceTest extends JobSupport {

    @Test
    public void eachPickLoadsTheNextListAndSaveStoresTheChoice() {
        final Activity setting = follow(logInFresh());
        final Spinner company = setting.findViewById(R.id.spn_Company);
        final Spinner site = setting.findViewById(R.id.spn_Site);
        final Spinner period = setting.findViewById(R.id.spn_Account_Period);
        // No tap is made: selecting each first entry loads the next list, so two periods mean the
        // first company's first site has answered.
        waitFor(() -> period.getCount() == 2);
        assertEquals("Plant Components Ltd", company.getItemAtPosition(0));
        assertEquals("Nashik Works", site.getItemAtPosition(1));
        assertEquals("2026-2027", period.getItemAtPosition(1));

        company.setSelection(1);
        // The new company has one site, so waiting for its single period also proves the old
        // periods were replaced.
        waitFor(() -> "Aurangabad Foundry".equals(site.getSelectedItem()) && period.getCount() == 1);
        setting.findViewById(R.id.btnSave).performClick();
        waitFor(setting::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(setting));
        DataHandler data = new DataHandler(RuntimeEnvironment.getApplication());
        assertEquals("C02", data.getData("COCOde"));
        assertEquals("AUR", data.getData("SiteCOde"));
        // The period is stored as its PK id here and as its name under Account Period.
        assertEquals("31", data.getData("AccountPeriod"));
        assertEquals("Plant Castings Ltd", data.getData("Company"));
        assertEquals("AUR", data.getData("SiteCode"));
        assertEquals("2026-2027", data.getData("Account Period"));
        assertEquals("Saved", data.getData("IsFirstTime"));
    }

    @Test
    public void endedSessionGoesBackToLogin() {
        LoginActivity login = logInFresh();
        // Sessions end after login, so the first call on the settings screen, the company list, is
        // refused.
        API.endSessions();
        Activity setting = follow(login);
        waitFor(setting::isFinishing);
        assertEquals(INVALID_SESSION, ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(setting));
    }
}
