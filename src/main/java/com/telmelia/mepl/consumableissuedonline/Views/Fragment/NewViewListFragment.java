/*
 * Shows the consumable issue entries for the date range and assembly line chosen on
 * NewViewFragment. On creation it reads the "Store", "ToDate" and "FromDate" values that screen
 * saved through DataHandler and sets up a vertical RecyclerView. If ConnectionDetector reports a
 * connection, it requests the entries from the server. The returned list goes to
 * ViewHistoryAdapter, with this fragment as the item click listener. A server error naming an
 * invalid session sends the user back to LoginActivity.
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewViewListFragment extends Fragment implements ViewHistoryAdapter.OnItemClickedListner {
    View v;
    LinearLayout lyt_empty;

    private ViewHistoryAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ArrayList<ViewlistResponse> mArrayList;

    ProgressDialog myProgressDialog;
    private List<ViewlistResponse> responseList, FilterresponseList;
    private DataHandler datHandler;
    /**
     * Request parameters filled from DataHandler in onCreateView. The dates arrive already in
     * MM/dd/yyyy form.
     */
    String lStrFromDate = "", lStrToDate = "", lStrDDate = "", lStrErrorStatus = "", lStrAssmblyLine = "";
    private ProgressDialog Ppdialog;
    private ConnectionDetector connectionDetector;
    int IntSerialNo = 0;
    SearchView searchView;

    public NewViewListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.new_fragment_view_list, container, false);
        searchView = (SearchView) v.findViewById(R.id.seachview);
        datHandler = new DataHandler(getActivity());
        connectionDetector = new ConnectionDetector(getActivity());

        // NewViewFragment writes these keys just before it loads this fragment.
        lStrAssmblyLine = datHandler.getData("Store");
        lStrToDate = datHandler.getData("ToDate");
        lStrFromDate = datHandler.getData("FromDate");
        responseList = new ArrayList<ViewlistResponse>();
        mRecyclerView = (RecyclerView) v.findViewById(R.id.card_recycler_view);
        // A fixed size lets RecyclerView skip measuring itself again when the adapter's contents
        // change.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(llm);
        if (connectionDetector.isConnectingToInternet()) {
            //Get consumable issue details
            GetConsIssueEntry();
        } else {
            // Without a connection no request is made, the list stays empty and only a toast is
            // shown.
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

        }
        return v;
    }
    @Override
    public void PrintClicked(ViewlistResponse ViewlistResponse) {
    }
    /**
     * Sends the from-date, the to-date and the store code in that order. A progress dialog the
     * user cannot cancel stays up until one of the callbacks dismisses it.
     */
    public void GetConsIssueEntry() {
        Ppdialog = new ProgressDialog(getActivity() , R.style.AppTheme_Dark_Dialog);
        Ppdialog.setIndeterminate(true);
        Ppdialog.setCancelable(false);
        Ppdialog.setMessage("Loading ..");
        Ppdialog.show();
        ApiService service = RestAdapter.getRestAdapter().create(ApiService.class);
        service.GetConsIssueEntry(lStrFromDate, lStrToDate, lStrAssmblyLine, new Callback<List<ViewlistResponse>>() {
            @Override
            public void success(List<ViewlistResponse> list, Response response) {
                responseList = list;
                // A null or empty response leaves the RecyclerView without an adapter, so nothing
                // is listed and no message appears.
                if (responseList != null) {
                    if(responseList.size()>0){
                        Set<ViewlistResponse> set = new HashSet<>();
                        List<ViewlistResponse> newList = new ArrayList<>();
                        for (ViewlistResponse listItem : responseList) {
                            if (set.add(listItem) == false) {
                                newList.add(listItem);
                            }
                        }
                        // The server's list, in the order received, backs the adapter, and this
                        // fragment receives the adapter's item callbacks.
                        mAdapter = new ViewHistoryAdapter((ArrayList<ViewlistResponse>) responseList, NewViewListFragment.this);
                        mRecyclerView.setAdapter(mAdapter);
                    }
                }
                Ppdialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // Works as in NewViewFragment: the error message is shown as a toast. The
                // invalid-session message also returns the user to LoginActivity and finishes the
                // host activity.
                ErrorResponse errorResponse = ErrorResponse.fromError(error);
                if (errorResponse != null) {
                    Ppdialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String msg = errorResponse.getMessage();
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        if(msg.equalsIgnoreCase("Invalid Session. Please try to login again.")){
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(loginIntent);
                            getActivity().finish();
                        }
                    }
                }
                Ppdialog.dismiss();
            }
        });
    }
}
