/*
 * Opens the view and history menu cards from the main screen, chooses an assembly line and two
 * dates, and checks the list of issued rows that comes back. The helpers at the end pick through
 * the real widgets. The line is chosen in its autocomplete once the adapter is filled, and each
 * date in the DatePickerDialog that a calendar icon opens. Rows are read from the invoice-number
 * field of each laid-out RecyclerView child. The waits are needed because the line list, the rows
 * and the search filter arrive after the click, not during it.
 */
package com.telmelia.mepl.consumableissuedonline;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.telmelia.mepl.consumableissuedonline.Constants.Constants;
import com.telmelia.mepl.consumableissuedonline.DataHolder.DataHandler;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.LoginView.LoginActivity;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.UiRegularViews.MainActivity;
import com.telmelia.mepl.consumableissuedonline.Views.Fragment.MenuFragment;
import com.telmelia.mepl.consumableissuedonline.Views.Fragment.NewViewListFragment;
import com.telmelia.mepl.consumableissuedonline.Views.Fragment.ViewFragment;
import com.telmelia.mepl.consumableissuedonline.Views.Fragment.ViewListFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue entries of a line between two dates. */
public class ViewEntriesTest extends JobSupport {

    @Test
    public void viewListsTheLinesEntriesBetweenTheDates() {
        MainActivity main = openMain();
        main.findViewById(R.id.View_Entry).performClick();
        View choice = shown(main).getView();
        // Both date fields start at today in dd/MM/yyyy. The stored FromDate and ToDate use
        // MM/dd/yyyy. For example, picking 1 to 20 November 2026 shows 1/11/2026 but stores
        // 11/01/2026 and 11/20/2026.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        assertEquals(today, text(choice, R.id.txt_DisplayDate));
        assertEquals(today, text(choice, R.id.txt_TODisplayDate));
        // Days 1 to 20 give three rows, and invoice 1001 appears twice because the list has one
        // row per issued item.
        View list = listEntries(main, choice, 1, 20);
        DataHandler data = new DataHandler(RuntimeEnvironment.getApplication());
        assertEquals("AL1", data.getData("Store"));
        assertEquals("11/01/2026", data.getData("FromDate"));
        assertEquals("11/20/2026", data.getData("ToDate"));
        assertTrue(shown(main) instanceof ViewListFragment);
        assertEquals(List.of("1001", "1001", "1002"), invoiceNumbers(list));

        ((SearchView) list.findViewById(R.id.seachview)).setQuery("tape", false);
        // The lower-case query "tape" matches "Masking Tape". The filter runs after setQuery, so
        // the check waits until only that row remains.
        waitFor(() -> invoiceNumbers(list).equals(List.of("1002")));
        assertEquals("Masking Tape", text(list, R.id.txt_headerItemDesc));
        assertEquals("11/18/2026 14:40:00", text(list, R.id.txt_header_InvDate));
    }

    /**
     * Submit checks the line first, then the order of the dates. With both valid, a server whose
     * sessions have ended sends the app back to LoginActivity and finishes main.
     */
    @Test
    public void viewChecksTheLineTheDatesAndTheSession() {
        MainActivity main = openMain();
        main.findViewById(R.id.View_Entry).performClick();
        View choice = shown(main).getView();
        choice.findViewById(R.id.btn_Submit).performClick();
        assertEquals("Select Assembly Line", ((AutoCompleteTextView) choice.findViewById(R.id.Auto_Store)).getError());

        pickLine(choice);
        // DatePickerDialog months are zero-based, so 10 is November. 20 to 1 November puts To
        // before From.
        pickDate(main, choice, R.id.img_SelectDate, 2026, 10, 20);
        pickDate(main, choice, R.id.img_ToSelectDate, 2026, 10, 1);
        choice.findViewById(R.id.btn_Submit).performClick();
        assertEquals("To Date Should Be Greater Than or Equal to From Date", ShadowToast.getTextOfLatestToast());

        // Ends the sessions on the server, so the next call is answered as an invalid session.
        API.endSessions();
        pickDate(main, choice, R.id.img_ToSelectDate, 2026, 10, 20);
        choice.findViewById(R.id.btn_Submit).performClick();
        waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void errorPageInsteadOfTheApiClosesTheProgress() {
        MainActivity main = openMain();
        main.findViewById(R.id.View_Entry).performClick();
        View choice = shown(main).getView();
        pickLine(choice);
        // Setting Constants.BASE_URL directly points the next request at the ERROR_PAGES host
        // without saving settings. Both the list and a return to the View card must then dismiss
        // their progress dialogs while main stays open.
        Constants.BASE_URL = "http://" + ERROR_PAGES + "/PlantApi";
        choice.findViewById(R.id.btn_Submit).performClick();
        waitFor(() -> shown(main) instanceof ViewListFragment && !ShadowDialog.getLatestDialog().isShowing());

        navigate(main, R.id.navigation_menu, MenuFragment.NAME).findViewById(R.id.View_Entry).performClick();
        waitFor(() -> shown(main) instanceof ViewFragment && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
    }

    /**
     * History opens NewViewListFragment. Days 1 to 10 November cover only the two rows of invoice
     * 1001, and each row names its source line by description.
     */
    @Test
    public void historyListsTheLinesEntriesBetweenTheDates() {
        MainActivity main = openMain();
        main.findViewById(R.id.History_Entry).performClick();
        View list = listEntries(main, shown(main).getView(), 1, 10);
        assertTrue(shown(main) instanceof NewViewListFragment);
        assertEquals(List.of("1001", "1001"), invoiceNumbers(list));
        assertEquals("Assembly Line 1", text(list, R.id.txt_header_SourceStore));
    }

    /** Picks Assembly Line 1 and the days of November 2026, submits and waits for the list. */
    private static View listEntries(MainActivity main, View choice, int fromDay, int toDay) {
        pickLine(choice);
        pickDate(main, choice, R.id.img_SelectDate, 2026, 10, fromDay);
        pickDate(main, choice, R.id.img_ToSelectDate, 2026, 10, toDay);
        // The shown day has no leading zero, so day 1 reads 1/11/2026, unlike today's padded date.
        assertEquals(fromDay + "/11/2026", text(choice, R.id.txt_DisplayDate));
        choice.findViewById(R.id.btn_Submit).performClick();
        // The recycler view is taken from the fragment shown right after submit. The wait ends
        // once an adapter is set on it.
        final RecyclerView rows = shown(main).getView().findViewById(R.id.card_recycler_view);
        waitFor(() -> rows.getAdapter() != null);
        // shown(main) is asked again, so the caller gets the list fragment's view.
        return shown(main).getView();
    }

    private static void pickLine(View choice) {
        AutoCompleteTextView line = choice.findViewById(R.id.Auto_Store);
        // The line list is filled after the screen opens, and picking before the adapter exists
        // would find no match.
        waitFor(() -> line.getAdapter() != null);
        pick(line, "Assembly Line 1");
    }

    /** Taps the calendar icon and sets the date in the picker that it opens. */
    private static void pickDate(MainActivity main, View choice, int icon, int year, int month, int day) {
        choice.findViewById(icon).performClick();
        // The first idle() lets the picker fragment be added before it is looked up by its "date
        // picker" tag. The second lets the chosen date reach the field.
        idle();
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("date picker")).getDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static List<String> invoiceNumbers(View list) {
        RecyclerView rows = list.findViewById(R.id.card_recycler_view);
        // Idle first, so the rows are laid out. getChildCount counts only the rows laid out, not
        // every item in the adapter.
        idle();
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            numbers.add(text(rows.getChildAt(i), R.id.txt_header_InvNo));
        }
        return numbers;
    }
}
