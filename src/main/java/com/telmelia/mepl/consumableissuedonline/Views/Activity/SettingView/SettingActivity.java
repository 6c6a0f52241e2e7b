/*
 * Walks the user through three dependent server lists: companies load on start, picking a company
 * loads its sites, and picking a site loads its accounting periods. Each list is kept in a field
 * beside a spinner of its names, so a spinner position indexes the matching list. Save needs
 * periods loaded and a network, and the choice is stored and the main screen opened only once the
 * server accepts the post. Every call's failure goes through ShowError.
 */
package com.telmelia.mepl.consumableissuedonline.Views.Activity.SettingView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.telmelia.mepl.consumableissuedonline.ApiService.ApiService;
import com.telmelia.mepl.consumableissuedonline.ConnectionDetector.ConnectionDetector;
import com.telmelia.mepl.consumableissuedonline.DataHolder.DataHandler;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.AccountingResponse;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.CompanyList;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.ConnectionStringResponse;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.ErrorResponse;
import com.telmelia.mepl.consumableissuedonline.Model.MainModel.SlectedCompanyList;
import com.telmelia.mepl.consumableissuedonline.R;
import com.telmelia.mepl.consumableissuedonline.RestAdapter.RestAdapter;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.LoginView.LoginActivity;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.UiRegularViews.BaseActivity;
import com.telmelia.mepl.consumableissuedonline.Views.Activity.UiRegularViews.MainActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Company, site and accounting period choice: each pick loads the next list, and Save posts the
 * three and stores them for the login screen and the app info screen.
 */
public class SettingActivity extends BaseActivity {
    private Spinner spnCompany, spnSite, spnAccountPeriod;
    private List<CompanyList> companyLists = new ArrayList<>();
    private List<SlectedCompanyList> siteLists = new ArrayList<>();
    /**
     * Empty means no period is loaded for the current site; Save checks this before any spinner
     * position is used.
     */
    private List<AccountingResponse> accountingResponses = new ArrayList<>();
    private DataHandler mDataHandler;
    private ConnectionDetector connectionDetector;
    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setHeader("SETTINGS", false, true);
        mDataHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // One service proxy reused for every call on this screen.
        apiService = RestAdapter.getRestAdapter().create(ApiService.class);
        spnCompany = (Spinner) findViewById(R.id.spn_Company);
        spnSite = (Spinner) findViewById(R.id.spn_Site);
        spnAccountPeriod = (Spinner) findViewById(R.id.spn_Account_Period);
        Button btnSave = (Button) findViewById(R.id.btnSave);

        // A spinner given a non-empty adapter selects its first entry and reports it here, so
        // loading companies chains into the first company's sites and then its first site's
        // periods without a tap.
        spnCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GetSites(companyLists.get(position).getCoCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spnSite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GetAccountingPeriods(siteLists.get(position).getSiteCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no periods loaded SaveSettings would have no period to read, so the user is
                // asked to finish choosing.
                if (accountingResponses.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Select Company, Site and Accounting Period", Toast.LENGTH_SHORT).show();
                } else if (connectionDetector.isConnectingToInternet()) {
                    SaveSettings();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Nothing loads offline; the spinners stay empty until the screen is created again.
        if (connectionDetector.isConnectingToInternet()) {
            GetCompanies();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void GetCompanies() {
        apiService.getCompanyResponse(new Callback<List<CompanyList>>() {
            @Override
            public void success(List<CompanyList> list, Response response) {
                // Stored before the adapter is set, so the selection listener, which indexes this
                // list by spinner position, sees the new companies.
                companyLists = list;
                List<String> names = new ArrayList<>();
                for (CompanyList company : list) {
                    names.add(company.getCoName());
                }
                setNames(spnCompany, names);
            }

            @Override
            public void failure(RetrofitError error) {
                ShowError(error);
            }
        });
    }

    /**
     * Loads the company's sites; the periods shown so far belong to another site and are cleared.
     */
    public void GetSites(String coCode) {
        // Cleared before the call so that, until the new site's periods arrive, Save is refused
        // instead of posting a period of the previous company's site.
        accountingResponses = new ArrayList<>();
        setNames(spnAccountPeriod, new ArrayList<String>());
        // On failure the site spinner keeps the previous company's sites while periods stay empty,
        // so Save stays refused.
        apiService.getSitesd(coCode, new Callback<List<SlectedCompanyList>>() {
            @Override
            public void success(List<SlectedCompanyList> list, Response response) {
                // An empty result leaves no site to select, so no period call follows and Save
                // stays refused.
                siteLists = list;
                List<String> names = new ArrayList<>();
                for (SlectedCompanyList site : list) {
                    names.add(site.getSiteName());
                }
                setNames(spnSite, names);
            }

            @Override
            public void failure(RetrofitError error) {
                ShowError(error);
            }
        });
    }

    public void GetAccountingPeriods(String siteCode) {
        apiService.getAccounting(siteCode, new Callback<List<AccountingResponse>>() {
            @Override
            public void success(List<AccountingResponse> list, Response response) {
                // An empty result keeps Save refused; a non-empty one enables it.
                accountingResponses = list;
                List<String> names = new ArrayList<>();
                for (AccountingResponse period : list) {
                    names.add(period.getFinPeriod());
                }
                setNames(spnAccountPeriod, names);
            }

            @Override
            public void failure(RetrofitError error) {
                ShowError(error);
            }
        });
    }

    /**
     * Posts the chosen company, site and period; on success stores them and opens the main screen.
     */
    public void SaveSettings() {
        // Each spinner position indexes the list loaded with that spinner's adapter: picking the
        // second company, with its one site and one period, gives C02, AUR and the period whose PK
        // id is 31.
        final CompanyList company = companyLists.get(spnCompany.getSelectedItemPosition());
        final SlectedCompanyList site = siteLists.get(spnSite.getSelectedItemPosition());
        final AccountingResponse period = accountingResponses.get(spnAccountPeriod.getSelectedItemPosition());
        // The period goes to the server as its PK id, not its name.
        apiService.postCompanyResponse(company.getCoCode(), site.getSiteCode(), period.getPKId(), new Callback<ConnectionStringResponse>() {
            @Override
            public void success(ConnectionStringResponse connectionStringResponse, Response response) {
                // Written only after the server accepts; a failed post leaves the earlier stored
                // values and keeps this screen open.
                mDataHandler.addData("COCOde", company.getCoCode());
                mDataHandler.addData("SiteCOde", site.getSiteCode());
                // AccountPeriod holds the PK id as a string, e.g. "31", while "Account Period"
                // holds its name, e.g. "2026-2027"; SiteCOde and SiteCode both hold the site code.
                mDataHandler.addData("AccountPeriod", String.valueOf(period.getPKId()));
                mDataHandler.addData("Company", company.getCoName());
                mDataHandler.addData("SiteCode", site.getSiteCode());
                mDataHandler.addData("Account Period", period.getFinPeriod());
                mDataHandler.addData("IsFirstTime", "Saved");
                startActivity(new Intent(SettingActivity.this, MainActivity.class));
                // Finishing removes this screen, so Back from the main screen does not return
                // here.
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                ShowError(error);
            }
        });
    }

    private void setNames(Spinner spinner, List<String> names) {
        // A fresh adapter each time resets the spinner's selection; an empty names list clears the
        // spinner.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Shows the server's message; an expired session goes back to the login screen.
     */
    private void ShowError(RetrofitError error) {
        // fromError may give null, or a response without a message; either case shows nothing.
        ErrorResponse errorResponse = ErrorResponse.fromError(error);
        if (errorResponse != null && errorResponse.getMessage() != null) {
            String message = errorResponse.getMessage();
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            // Only this exact text, ignoring case, sends the user to log in; other messages are
            // only shown.
            if (message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                // Finished so that the settings screen is not left behind the login screen.
                finish();
            }
        }
    }
}
