/*
 * Hosts one fragment at a time in frame_container and swaps it on each bottom-navigation tap,
 * tagging every fragment with its NAME constant so it can be found by tag.
 */
package com.telmelia.mepl.consumableissuedonline.Views.Activity.UiRegularViews;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.telmelia.mepl.consumableissuedonline.R;
import com.telmelia.mepl.consumableissuedonline.Views.Fragment.AppInfoFragment;
import com.telmelia.mepl.consumableissuedonline.Views.Fragment.MenuFragment;
import com.telmelia.mepl.consumableissuedonline.Views.Fragment.ProfileFragment;
import com.telmelia.mepl.consumableissuedonline.Views.Fragment.SettingsFragment;

/**
 * Main screen: the header over frame_container, which starts with MenuFragment; the bottom
 * navigation swaps in the menu, profile, app info and settings fragments.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setHeader(getString(R.string.app_name), true, true);
        // On recreation the fragment manager restores the shown fragment itself, so the first menu
        // is added only on a fresh start.
        if (savedInstanceState == null) {
            loadFragment(new MenuFragment(), MenuFragment.NAME);
        }
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each tap, even on the item already shown, builds a new fragment and replaces the
                // current one.
                switch (item.getItemId()) {
                    case R.id.navigation_profile:
                        loadFragment(new ProfileFragment(), ProfileFragment.NAME);
                        return true;
                    case R.id.navigation_app_info:
                        loadFragment(new AppInfoFragment(), AppInfoFragment.NAME);
                        return true;
                    case R.id.navigation_settings:
                        loadFragment(new SettingsFragment(), SettingsFragment.NAME);
                        return true;
                    // Any other item id shows the menu fragment.
                    default:
                        loadFragment(new MenuFragment(), MenuFragment.NAME);
                        // Returning true marks the tapped item as selected in the bar.
                        return true;
                }
            }
        });
    }

    private void loadFragment(Fragment fragment, String name) {
        // commit is asynchronous: the new fragment is in place only once the main thread has run
        // the transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment, name).commit();
    }
}
