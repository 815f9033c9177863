package com.melnonex.shugege.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.melnonex.shugege.AppTest;
import com.melnonex.shugege.R;
import com.melnonex.shugege.model.Events;
import com.jess.arms.integration.EventBusManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Checks that the launcher intent for the app opens MainActivity on the home tab. A SwitchTab
 * event posted on EventBusManager then shows the bookrack tab. Tapping the home tab switches back.
 * Tabs are shown and hidden in place: the fragment not on screen is kept and reported as hidden.
 */
public class MainActivityTest extends AppTest {

    @Test
    public void launcherOpensHomeTabAndSwitchTabEventChangesTab() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.melnonex.shugege");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        final MainActivity activity = launch(MainActivity.class, launcher);
        final FragmentManager fragments = activity.getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("home").isVisible());
        assertTrue(activity.findViewById(R.id.tab_home).isSelected());

        // The bookrack fragment is looked up only after waitFor finds it, since the test does not
        // assume the switch has finished when post returns.
        EventBusManager.getInstance().post(new Events.SwitchTab("bookrack"));
        waitFor(() -> fragments.findFragmentByTag("bookrack") != null);
        assertTrue(fragments.findFragmentByTag("bookrack").isVisible());
        assertTrue(fragments.findFragmentByTag("home").isHidden());
        assertTrue(activity.findViewById(R.id.tab_bookrack).isSelected());

        // Both fragments stay in the manager after this tap. Home becomes visible again and
        // bookrack is hidden rather than removed.
        activity.findViewById(R.id.tab_home).performClick();
        waitFor(() -> fragments.findFragmentByTag("home").isVisible());
        assertTrue(fragments.findFragmentByTag("bookrack").isHidden());
    }
}
