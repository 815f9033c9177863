/*
 * Hosts the tab bar and one container that shows a single tab fragment at a time. Tab clicks and
 * SwitchTab events both go through switchTab. switchTab marks the chosen tab view selected, adds
 * its fragment on first use with the tab name as tag, and hides the others. Later visits find the
 * fragment by that tag and show it, so a hidden fragment keeps its state.
 */
package com.melnonex.shugege.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.melnonex.shugege.R;
import com.melnonex.shugege.model.Events;
import com.melnonex.shugege.ui.bookrack.BookrackFragment;
import com.melnonex.shugege.ui.bookroom.BookRoomFragment;
import com.melnonex.shugege.ui.home.HomeFragment;
import com.jess.arms.base.BaseActivity;

import java.util.Arrays;

import org.simple.eventbus.Subscriber;

/**
 * The three tabs: the H5 book city, the book room and the bookshelf. A tab's fragment is added
 * the first time it is chosen and then shown and hidden.
 */
public class MainActivity extends BaseActivity {

    /**
     * TABS, FRAGMENTS and TAB_IDS line up by index, so a new tab needs an entry at the same
     * position in all three.
     */
    private static final String[] TABS = {"home", "bookroom", "bookrack"};
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, BookRoomFragment.class, BookrackFragment.class};
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_bookroom, R.id.tab_bookrack};

    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // If the task already has an instance, the activities above it are finished and it is
        // reused instead of a second copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        for (int i = 0; i < TABS.length; i++) {
            // Copied into a final local so each listener keeps its own tab name.
            final String name = TABS[i];
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTab(name);
                }
            });
        }
        // Opens on the first tab, home; the other fragments are not created until chosen.
        switchTab(TABS[0]);
    }

    /**
     * Lets any screen switch tabs by posting a SwitchTab with a tab name.
     */
    @Subscriber
    public void onSwitchTab(Events.SwitchTab event) {
        switchTab(event.getName());
    }

    private void switchTab(String name) {
        // A page may name a tab this screen does not have; it stays where it is.
        if (!Arrays.asList(TABS).contains(name)) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            boolean selected = TABS[i].equals(name);
            findViewById(TAB_IDS[i]).setSelected(selected);
            // Found only if an earlier switch added it under this tag.
            Fragment fragment = fragmentManager.findFragmentByTag(TABS[i]);
            // Example: at start, switchTab("home") adds home and skips the other two, which do not
            // exist yet. Choosing bookrack afterwards hides home and adds bookrack.
            if (fragment == null && selected) {
                transaction.add(R.id.fl_container, Fragment.instantiate(this, FRAGMENTS[i].getName()), TABS[i]);
            } else if (fragment != null && selected) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // The commit runs later on the main thread, so the new fragment cannot be found right
        // away; BookrackFragmentTest calls executePendingTransactions for that reason.
        transaction.commit();
    }
}
