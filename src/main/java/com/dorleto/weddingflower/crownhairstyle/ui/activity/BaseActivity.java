/*
 * Base activity for the app's screens: it makes each window full-screen without a title bar and
 * sends an analytics hit on every resume. It also wraps fragment transactions, tagging each
 * fragment with the simple name of its class. popFragment, removeFragment and addFragment all
 * route through operatorTransaction, which either pops the back stack at once or builds and
 * commits a single add, replace or remove.
 */
package com.dorleto.weddingflower.crownhairstyle.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.bazooka.firebasetrackerlib.GoogleAnalyticsUtils;
import com.bazooka.networklibs.core.ApiService;
import com.bazooka.networklibs.core.network.RestClient;

import java.util.Locale;

import mylibsutil.util.SCREEN;
import mylibsutil.util.ViewUtils;

public class BaseActivity extends AppCompatActivity {

  /**
   * Picks the operation that operatorTransaction applies to the fragment; NONE adds no operation.
   */
  public enum Transaction {
    NONE, ADD, REPLACE, REMOVE
  }

  /**
   * POP_BACK_STACK makes operatorTransaction pop and return, so the Transaction value is ignored
   * in that case.
   */
  public enum BackStack {
    NONE, ADD_TO_BACK_STACK, POP_BACK_STACK
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // set no title
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // set full screen
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // Runs after the window flags are set, once per activity creation.
    SCREEN.init(this);
  }

  public String getLocale() {
    return Locale.getDefault().getLanguage();
  }

  public ApiService getWebService() {
    return RestClient.getInstance().getService();
  }

  //*************************** FRAGMENT ***************************//

  /**
   * pop fragment from back stack
   */
  public void popFragment(Fragment fragment) {
    // The container id is 0 because the pop path never reads it.
    operatorTransaction(0, fragment, Transaction.NONE, BackStack.POP_BACK_STACK);
  }

  /**
   * remove fragment from view
   *
   * @param fragment will be removed
   */
  public void removeFragment(Fragment fragment) {
    // Removal needs no container id, so 0 is passed.
    operatorTransaction(0, fragment, Transaction.REMOVE, BackStack.NONE);
  }

  /**
   * replace a fragment at rootContent
   *
   * @param fragment the fragment will be added
   */
  public void addFragmentToRootContent(final Fragment fragment, BackStack backStack) {
    addFragment(android.R.id.content, fragment, backStack);
  }

  /**
   * replace a fragment in the given container
   */
  public void addFragment(int layoutID, Fragment fragment, BackStack backStack) {
    operatorTransaction(layoutID, fragment, Transaction.REPLACE, backStack);
  }

  /**
   * Show dialog fragment
   */
  public void showDialog(DialogFragment dialog) {
    if (dialog == null) return;
    // The tag is the canonical class name, which is null for anonymous or local DialogFragment
    // classes.
    dialog.show(getSupportFragmentManager(), dialog.getClass().getCanonicalName());
  }

  public Fragment getFragment(String tag) {
    return getSupportFragmentManager().findFragmentByTag(tag);
  }

  /**
   * Two instances of one fragment class get the same tag, so tag lookups and pops cannot tell them
   * apart.
   */
  public String generateTag(Class<? extends Fragment> fragmentClass) {
    return fragmentClass.getSimpleName();
  }

  /**
   * The fragment must be non-null, since its class gives the tag before anything else runs.
   */
  public void operatorTransaction(int layoutID, Fragment fragment, Transaction transaction,
      BackStack backStack) {
    FragmentManager fmgr = getSupportFragmentManager();
    String tag = generateTag(fragment.getClass());
    if (backStack == BackStack.POP_BACK_STACK) {
      // With flags 0 the stack is popped back to the newest entry named by this tag, and that
      // entry stays. Nothing is popped if no entry has this name.
      fmgr.popBackStack(tag, 0);
      // Makes the pop take effect before this method returns, instead of on a later pass of the
      // main loop.
      fmgr.executePendingTransactions();
      return;
    }
    FragmentTransaction fmgrTransaction = fmgr.beginTransaction();
    switch (transaction) {
      case ADD:
        fmgrTransaction.add(layoutID, fragment, tag);
        break;
      case REPLACE:
        fmgrTransaction.replace(layoutID, fragment, tag);
        break;
      case REMOVE:
        fmgrTransaction.remove(fragment);
        break;
      default:
        break;
    }
    // The entry is named with the same tag, which lets popFragment find it later. Pairing
    // Transaction.NONE with ADD_TO_BACK_STACK still commits an entry that has no operation in it.
    if (backStack == BackStack.ADD_TO_BACK_STACK) fmgrTransaction.addToBackStack(tag);
    // Commits even after the activity state has been saved, instead of throwing; such a change may
    // be lost if the activity is later restored.
    fmgrTransaction.commitAllowingStateLoss();
  }

  @Override protected void onResume() {
    super.onResume();
    GoogleAnalyticsUtils.getInstance().sendTracker();
  }

  @Override protected void onDestroy() {
    // Runs before super.onDestroy, while the activity has not yet finished its own teardown.
    ViewUtils.clearActivity(this);
    super.onDestroy();
  }
}
