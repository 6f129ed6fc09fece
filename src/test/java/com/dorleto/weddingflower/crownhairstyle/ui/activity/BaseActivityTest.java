/*
 * Robolectric tests for BaseActivity's helpers. Fragments are added, replaced, put on the back
 * stack, popped and removed, and found again by their class name. showDialog tags a dialog with
 * its canonical class name. The tests also check the locale and the web service.
 */
package com.dorleto.weddingflower.crownhairstyle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.dorleto.weddingflower.crownhairstyle.TestScreens;
import com.dorleto.weddingflower.crownhairstyle.ui.fragment.BaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * Three empty subclasses give three different class names, which getFragment needs to tell
     * them apart.
     */
    public static class FirstFragment extends BaseFragment {
    }

    public static class SecondFragment extends BaseFragment {
    }

    public static class ThirdFragment extends BaseFragment {
    }

    private BaseActivity activity;
    private FragmentManager fragments;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        fragments = activity.getSupportFragmentManager();
    }

    /**
     * Fragment commits are applied later; this applies them before the assertions.
     */
    private void run() {
        fragments.executePendingTransactions();
    }

    @Test
    public void fragmentsAreReplacedStackedPoppedAndRemovedByClassName() {
        FirstFragment first = new FirstFragment();
        activity.addFragmentToRootContent(first, BaseActivity.BackStack.ADD_TO_BACK_STACK);
        run();
        // Found through its simple class name, which is its tag.
        assertSame(first, activity.getFragment("FirstFragment"));
        assertEquals(1, fragments.getBackStackEntryCount());

        activity.addFragment(android.R.id.content, new SecondFragment(), BaseActivity.BackStack.ADD_TO_BACK_STACK);
        activity.addFragment(android.R.id.content, new ThirdFragment(), BaseActivity.BackStack.NONE);
        run();
        // Third replaced Second in the container, so Second is still found by its name but is no
        // longer added. The count stays 2 because Third skipped the back stack.
        assertFalse(activity.getFragment("SecondFragment").isAdded());
        assertTrue(activity.getFragment("ThirdFragment").isAdded());
        assertEquals(2, fragments.getBackStackEntryCount());

        // With no run() before these assertions, the pop has already taken effect when popFragment
        // returns.
        activity.popFragment(first);
        assertEquals(1, fragments.getBackStackEntryCount());
        assertTrue(first.isAdded());

        activity.removeFragment(first);
        run();
        assertFalse(first.isAdded());
    }

    @Test
    public void showDialogTagsItWithItsClassName() {
        // A null dialog must be ignored without throwing.
        activity.showDialog(null);
        DialogFragment dialog = new DialogFragment();
        activity.showDialog(dialog);
        run();
        // Runs the main looper so work posted while showing the dialog completes.
        TestScreens.idle();
        assertSame(dialog, activity.getFragment(DialogFragment.class.getCanonicalName()));
    }

    @Test
    public void localeAndWebService() {
        // getLocale gives the default locale's language code.
        assertEquals(Locale.getDefault().getLanguage(), activity.getLocale());
        assertNotNull(activity.getWebService());
    }
}
