/*
 * Runs the consumable entry screen against the test API: issuing typed quantities and reading the
 * reduced stock back, the checks that refuse a submit, filtering that must keep each row's own
 * quantity and removal, and a line with no sub-stations. One test drives the search adapter
 * directly on hand-made stock. The helpers open the screen, pick from drop-downs and find rows by
 * part name among the rows laid out.
 */
package com.telmelia.mepl.consumableissuedonline;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.telmelia.mepl.consumableissuedonline.Adapters.ViewAdapters.TestAdapterSearch;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.GetItemStockforStore_pStrStoreCode;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.LoginView.LoginActivity;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.UiRegularViews.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Consumable entry from an assembly line's store to a sub-station. */
public class ConsumableEntryTest extends JobSupport {

    @Test
    public void entryMovesTheTypedQuantitiesToTheSubStation() {
        MainActivity main = openMain();
        View entry = openEntry(main, "Line 1 Station 1");
        RecyclerView rows = entry.findViewById(R.id.card_recycler_view);
        // The row's txt_ItemCode text is read as the line's balance before anything is issued.
        float gloves = Float.parseFloat(text(row(rows, "Cotton Gloves"), R.id.txt_ItemCode));
        assertEquals(View.INVISIBLE, row(rows, "Bearing Grease").findViewById(R.id.Edt_Quantity).getVisibility());

        type(row(rows, "Cotton Gloves"), R.id.Edt_Quantity, "3");
        type(row(rows, "Cleaning Cloth"), R.id.Edt_Quantity, "2");
        // Cleaning Cloth is removed after a quantity is typed, so its 2 must not be issued.
        row(rows, "Cleaning Cloth").findViewById(R.id.minus).performClick();
        // Four rows were loaded; one was removed.
        assertEquals(3, rows.getAdapter().getItemCount());
        ((SearchView) entry.findViewById(R.id.seachview)).setQuery("tap", false);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        ((SearchView) entry.findViewById(R.id.seachview)).setQuery("", false);
        // Clearing the query brings back the three remaining rows, not the removed one.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);

        entry.findViewById(R.id.btn_Submit).performClick();
        waitFor(() -> "Success".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Success", shadowOf(success).getTitle());
        // The generated entry number varies, so only its shape is checked.
        assertTrue(shadowOf(success).getMessage().toString().matches("Issue entry \\d+ generated successfully."));
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Reopening with another sub-station of the same line shows the line's balances after the
        // issue.
        RecyclerView reloaded = openEntry((MainActivity) follow(main), "Line 1 Station 2").findViewById(R.id.card_recycler_view);
        // Only the 3 gloves leave the line's stock; the removed Cleaning Cloth row issues nothing.
        assertEquals(gloves - 3, Float.parseFloat(text(row(reloaded, "Cotton Gloves"), R.id.txt_ItemCode)), 0);
        assertEquals("30.0", text(row(reloaded, "Cleaning Cloth"), R.id.txt_ItemCode));
    }

    @Test
    public void submitChecksAndRefusals() {
        MainActivity main = openMain();
        main.findViewById(R.id.Consumable_Entry).performClick();
        final View entry = shown(main).getView();
        AutoCompleteTextView line = entry.findViewById(R.id.Auto_Store);
        // The line is the first check, as nothing is chosen yet.
        entry.findViewById(R.id.btn_Submit).performClick();
        assertEquals("Enter Assembly Line", line.getError());

        waitFor(() -> line.getAdapter() != null);
        pick(line, "Assembly Line 1");
        assertUnableToSubmit(entry, "Sorry , Empty items not allowed .\n Please add atleast one item. ");
        RecyclerView rows = pickStation(entry, "Line 1 Station 1");
        // Loaded rows with no typed quantity still count as empty items.
        assertUnableToSubmit(entry, "Sorry , Empty items not allowed .\n Please add atleast one item. ");

        type(row(rows, "Masking Tape"), R.id.Edt_Quantity, "999");
        // A quantity above the line's balance is refused with the item code and the balance, e.g.
        // 999 against 12.0.
        assertUnableToSubmit(entry, "The quantity of CON-TAP is above its balance of 12.0 in Assembly Line 1.");
        // The refusal leaves the submit button usable.
        assertEquals(View.VISIBLE, entry.findViewById(R.id.btn_Submit).getVisibility());

        setConnected(false);
        entry.findViewById(R.id.btn_Submit).performClick();
        // With no network the submit stops at a toast.
        assertEquals(main.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        setConnected(true);

        // Ending sessions at the test API makes the next server call answer with the
        // invalid-session message.
        API.endSessions();
        entry.findViewById(R.id.btn_Submit).performClick();
        waitFor(main::isFinishing);
        assertEquals(INVALID_SESSION, ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void filteredRowsKeepTheirOwnQuantityAndRemoval() {
        View entry = openEntry(openMain(), "Line 1 Station 1");
        RecyclerView rows = entry.findViewById(R.id.card_recycler_view);
        // Typed before filtering, so the test can check it survives the rows being rebound.
        type(row(rows, "Cotton Gloves"), R.id.Edt_Quantity, "3");
        ((SearchView) entry.findViewById(R.id.seachview)).setQuery("tap", false);
        waitFor(() -> rows.getChildCount() == 1);
        // Masking Tape may be bound to the row view that showed Cotton Gloves; it must show its
        // own empty quantity, not 3.
        assertEquals("", text(row(rows, "Masking Tape"), R.id.Edt_Quantity));
        row(rows, "Masking Tape").findViewById(R.id.minus).performClick();
        ((SearchView) entry.findViewById(R.id.seachview)).setQuery("", false);
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() == 3);
        // After the filter clears, Cotton Gloves still holds its 3 and Masking Tape stays removed.
        assertEquals("3", text(row(rows, "Cotton Gloves"), R.id.Edt_Quantity));
    }

    @Test
    public void lineWithoutSubStationsOffersNone() {
        MainActivity main = openMain();
        main.findViewById(R.id.Consumable_Entry).performClick();
        View entry = shown(main).getView();
        AutoCompleteTextView line = entry.findViewById(R.id.Auto_Store);
        AutoCompleteTextView stations = entry.findViewById(R.id.Auto_parno);
        waitFor(() -> line.getAdapter() != null);
        pick(line, "Assembly Line 1");
        waitFor(() -> stations.getAdapter() != null);
        pick(line, "Assembly Line 3");
        waitFor(() -> stations.getAdapter() == null);
    }

    /** The searchable stock adapter: filtering, typing and removing act on the row that is shown. */
    @Test
    public void searchAdapterActsOnTheRowItShows() {
        List<GetItemStockforStore_pStrStoreCode> stock = new ArrayList<>();
        for (String code : new String[] {"CON-GLV", "CON-TAP", "CON-CLT"}) {
            GetItemStockforStore_pStrStoreCode item = new GetItemStockforStore_pStrStoreCode();
            item.setItemCode(code);
            item.setPartNo(code);
            item.setPartName(code);
            // Item code, part number and part name are all the same code, so the filter matches
            // whichever field it searches.
            item.setBalQty(5f);
            stock.add(item);
        }
        GetItemStockforStore_pStrStoreCode gloves = stock.get(0), tape = stock.get(1), cloth = stock.get(2);
        Activity activity = launch(Activity.class);
        RecyclerView rows = new RecyclerView(activity);
        rows.setLayoutManager(new LinearLayoutManager(activity));
        TestAdapterSearch adapter = new TestAdapterSearch(activity, stock);
        rows.setAdapter(adapter);
        activity.setContentView(rows);
        idle();

        // Only CON-TAP contains TAP.
        adapter.getFilter().filter("TAP");
        waitFor(() -> rows.getChildCount() == 1);
        type(rows.getChildAt(0), R.id.Edt_Quantity, "4");
        // The typed text lands on the item bound to the shown row, and no other.
        assertEquals("4", tape.getInput_Qty());
        assertNull(gloves.getInput_Qty());

        rows.getChildAt(0).findViewById(R.id.minus).performClick();
        // Removal takes the item out of the list given to the adapter, and the filtered view,
        // which held only that item, becomes empty.
        assertEquals(List.of(gloves, cloth), stock);
        assertEquals(0, adapter.getItemCount());

        adapter.getFilter().filter("");
        waitFor(() -> rows.getChildCount() == 2);
        // The first row is now Cotton Gloves, which had no quantity typed.
        assertEquals("", text(rows.getChildAt(0), R.id.Edt_Quantity));
        type(rows.getChildAt(0), R.id.Edt_Quantity, "2");
        assertEquals("2", gloves.getInput_Qty());
        // The removed item keeps the quantity typed before its removal.
        assertEquals("4", tape.getInput_Qty());
    }

    /** Opens the entry screen, picks Assembly Line 1 and the sub-station, and waits for the stock rows. */
    private static View openEntry(MainActivity main, String station) {
        main.findViewById(R.id.Consumable_Entry).performClick();
        View entry = shown(main).getView();
        AutoCompleteTextView line = entry.findViewById(R.id.Auto_Store);
        waitFor(() -> line.getAdapter() != null);
        pick(line, "Assembly Line 1");
        pickStation(entry, station);
        return entry;
    }

    private static RecyclerView pickStation(View entry, String station) {
        AutoCompleteTextView stations = entry.findViewById(R.id.Auto_parno);
        waitFor(() -> stations.getAdapter() != null);
        pick(stations, station);
        RecyclerView rows = entry.findViewById(R.id.card_recycler_view);
        // Four rows is the stock count of each sub-station these tests pick, so the wait ends once
        // all are laid out.
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 4);
        return rows;
    }

    /**
     * Searches only rows laid out as children; a row scrolled away is not found and fails the
     * test.
     */
    private static View row(RecyclerView rows, String partName) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i), R.id.lbl_txt_part_desc).equals(partName)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + partName);
    }

    private static void assertUnableToSubmit(View entry, String message) {
        // The dialog shown before the tap is kept so the wait can tell the new one from it; the
        // progress dialog shown during the call is skipped.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        entry.findViewById(R.id.btn_Submit).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Unable To Submit", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
