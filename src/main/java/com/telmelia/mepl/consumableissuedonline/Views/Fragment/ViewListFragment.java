/*
 * Lists the entries for the assembly line and date range that ViewFragment saved in DataHandler
 * under "Store", "FromDate" and "ToDate". onCreateView reads those values and sets up the
 * RecyclerView. When ConnectionDetector reports a connection, it calls GetConsIssueEntry, whose
 * success callback builds a ViewHistoryAdapter and attaches it. Each change in the SearchView text
 * is passed to that adapter's filter.
 */
package com.telmelia.mepl.consumableissuedonline.Views.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telmelia.mepl.consumableissuedonline.Adapters.ViewAdapters.ViewHistoryAdapter;
import com.telmelia.mepl.consumableissuedonline.ApiService.ApiService;
import com.telmelia.mepl.consumableissuedonline.ConnectionDetector.ConnectionDetector;
import com.telmelia.mepl.consumableissuedonline.DataHolder.DataHandler;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.ErrorResponse;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.ViewlistResponse;
import com.telmelia.mepl.consumableissuedonline.R;
import com.telmelia.mepl.consumableissuedonline.RestAdapter.RestAdapter;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.LoginView.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements the adapter's click listener so this fragment can be passed to ViewHistoryAdapter in
 * the success callback.
 */
public class ViewListFragment extends Fragment implements ViewHistoryAdapter.OnItemClickedListner{

    private ConnectionDetector connectionDetector;
    LinearLayout lyt_empty;
    private DataHandler datHandler;

    private RecyclerView mRecyclerView;
    private ViewHistoryAdapter mAdapter;
    ProgressDialog myProgressDialog;
    private ArrayList<ViewlistResponse> mArrayList;
    private List<ViewlistResponse> responseList;
    private List<ViewlistResponse> FilterresponseList;
    SearchView searchView;
    View rootView;
    private ProgressDialog Ppdialog;
    String lStrFromDate = "";
    String lStrToDate = "";
    String lStrDDate = "";
    String lStrErrorStatus = "";
    String lStrAssmblyLine = "";

    int IntSerialNo = 0;

    public ViewListFragment()
    {/*nothing to execute*/}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_view_list, container, false);
        searchView = rootView.findViewById(R.id.seachview);

        datHandler = new DataHandler(getActivity());
        connectionDetector = new ConnectionDetector(getActivity());

        // These keys must match those written by ViewFragment's submit handler; the dates normally
        // arrive already in MM/dd/yyyy.
        lStrAssmblyLine = datHandler.getData("Store");
        lStrToDate = datHandler.getData("ToDate");
        lStrFromDate = datHandler.getData("FromDate");

        // Starting with an empty list keeps responseList non-null before the request returns.
        responseList = new ArrayList<>();
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.card_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(llm);

        // Without a connection no request is made, and the list stays empty behind the toast.
        if (connectionDetector.isConnectingToInternet())
        {
            GetConsIssueEntry();
        }
        else
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // mAdapter stays null until the fetch succeeds, so text typed before then filters
                // nothing, and it is not applied once the adapter arrives.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }

                return true;
            }
        });
        return rootView;
    }

    /**
     * Fetches the issue entries for lStrFromDate to lStrToDate on lStrAssmblyLine.
     */
    public void GetConsIssueEntry()
    {
        // The dialog cannot be cancelled, so the screen stays blocked until one of the callbacks
        // dismisses it.
        Ppdialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        Ppdialog.setIndeterminate(true);
        Ppdialog.setCancelable(false);
        Ppdialog.setMessage("Loading ..");
        Ppdialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).GetConsIssueEntry(lStrFromDate,lStrToDate,lStrAssmblyLine,new Callback<List<ViewlistResponse>>() {
            @Override
            public void success(List<ViewlistResponse> list, Response response)
            {
                responseList = list;

                // A null body leaves the RecyclerView without an adapter; an empty list still
                // installs one, which shows no rows.
                if (responseList != null) {
                    mAdapter = new ViewHistoryAdapter((ArrayList<ViewlistResponse>) responseList, ViewListFragment.this);
                    mRecyclerView.setAdapter(mAdapter);

                }
                Ppdialog.dismiss();
            }
            @Override
            public void failure(RetrofitError error)
            {
                // A null ErrorResponse means no message is shown and only the dialog is closed.
                ErrorResponse errorResponse = ErrorResponse.fromError(error);
                if (errorResponse != null) {
                    Ppdialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String message = errorResponse.getMessage();
                        Toast.makeText(getActivity(), message,Toast.LENGTH_SHORT).show();

                        // The session-expired message, compared ignoring case, sends the user to
                        // LoginActivity and finishes the host activity.
                        if (message.equalsIgnoreCase("Invalid Session. Please try to login again."))
                        {
                            Toast.makeText(getActivity(), message,Toast.LENGTH_SHORT).show();
                            Intent intent= new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                }
                Ppdialog.dismiss();
            }
        });
    }

    @Override
    public void PrintClicked(ViewlistResponse viewlistResponse) {}
}
