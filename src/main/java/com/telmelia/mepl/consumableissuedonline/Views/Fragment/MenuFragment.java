/*
 * Home menu with three cards. Each card swaps the host activity's frame_container to a new
 * consumable-entry, view or history fragment through loadFragment, and adds the swap to the back
 * stack so Back returns to this menu.
 */
package com.telmelia.mepl.consumableissuedonline.Views.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmelia.mepl.consumableissuedonline.R;

public class MenuFragment extends Fragment {
    public static final String NAME = "MenuFragment";
    private FragmentManager fragmentManager;
    FragmentTransaction transaction;
    Fragment fragment = null;
    View v;
    CardView History_Entry,Consumable_Entry,View_Entry;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_menu,container,false);
        View_Entry = (CardView) v.findViewById(R.id.View_Entry);
        Consumable_Entry = (CardView) v.findViewById(R.id.Consumable_Entry);
        History_Entry = (CardView) v.findViewById(R.id.History_Entry);
        fragmentManager = getActivity().getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        Consumable_Entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click creates a fresh fragment instance; the fragment field only keeps the
                // last one created.
                fragment = new ConsumableEntryFragment();
                loadFragment(fragment);
            }
        });

        View_Entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new ViewFragment();
                loadFragment(fragment);
            }
        });

        History_Entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new NewViewFragment();
                loadFragment(fragment);
            }
        });
        return  v;
    }
    /**
     * A new transaction is begun on each call because a FragmentTransaction can be committed only
     * once. The host layout must contain frame_container. The unnamed back-stack entry lets Back
     * undo the replace and bring back the previous fragment.
     */
    private void loadFragment(Fragment fragment) {
        transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        // Commit the transaction
        transaction.commit();
    }
}
