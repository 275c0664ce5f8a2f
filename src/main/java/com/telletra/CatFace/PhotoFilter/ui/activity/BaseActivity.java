/*
 * Provides a full-screen base activity whose subclasses manage fragments through
 * operatorTransaction. That method tags each fragment with its class's simple name, then either
 * pops the back stack to that tag or runs an add, replace or remove and commits allowing state
 * loss. popFragment, removeFragment, addFragment and addFragmentToRootContent only choose its
 * arguments, and addFragment always replaces. Each resume reports to the tracker, and destroy
 * clears the activity through ViewUtils before the superclass runs.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.bazooka.networklibs.core.ApiService;
import com.bazooka.networklibs.core.network.RestClient;
import com.telletra.CatFace.PhotoFilter.AppUtils;
import com.telletra.CatFace.PhotoFilter.ui.statics.SCREEN;

import java.util.Locale;

import mylibsutil.util.ViewUtils;

public class BaseActivity extends AppCompatActivity {

    public enum Transaction {
        NONE, ADD, REPLACE, REMOVE
    }

    public enum BackStack {
        NONE, ADD_TO_BACK_STACK, POP_BACK_STACK
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before any content view is set, so subclasses
        // call super.onCreate before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SCREEN.init(this);
    }

    public String getLocale() {
        return Locale.getDefault().getLanguage();
    }


    public ApiService getWebService() {
        return RestClient.getInstance().getService();
    }

    /**
     * Pops back to the entry named after the fragment's class; the view id 0 is not used on this
     * path.
     */
    public void popFragment(Fragment fragment) {
        operatorTransaction(0, fragment, Transaction.NONE, BackStack.POP_BACK_STACK);
    }

    public void removeFragment(Fragment fragment) {
        operatorTransaction(0, fragment, Transaction.REMOVE, BackStack.NONE);
    }

    /**
     * android.R.id.content is the activity's root content frame, so the fragment replaces whatever
     * that frame shows.
     */
    public void addFragmentToRootContent(Fragment fragment, @Nullable BackStack backStack) {
        addFragment(android.R.id.content, fragment, backStack);
    }

    public void addFragment(int viewGroupId, Fragment fragment, @Nullable BackStack backStack) {
        operatorTransaction(viewGroupId, fragment, Transaction.REPLACE, backStack);
    }

    /**
     * A null dialog is ignored. Showing after the state has been saved throws
     * IllegalStateException, which is only logged, and the dialog is then not shown.
     */
    public void showDialog(DialogFragment dialogFragment) {
        if (dialogFragment == null) {
            return;
        }
        try {
            dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass()
                    .getCanonicalName());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public Fragment getFragment(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * Two fragments of the same class get the same tag, so findFragmentByTag returns only one of
     * them.
     */
    public String generateTag(@NonNull Class<? extends Fragment> fragmentClass) {
        return fragmentClass.getSimpleName();
    }

    public void operatorTransaction(int viewGroupId, @NonNull Fragment fragment, @Nullable Transaction transaction, @Nullable BackStack backStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tagName = generateTag(fragment.getClass());
        if (backStack == BackStack.POP_BACK_STACK) {
            // Flags 0 pops the entries above the named one but keeps that entry; if no entry has
            // the name, nothing is popped. executePendingTransactions applies the pop at once, so
            // callers see the new state right away.
            fragmentManager.popBackStack(tagName, 0);
            fragmentManager.executePendingTransactions();
        } else {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // NONE matches no case, so an empty transaction is committed.
            switch (transaction) {
                case ADD:
                    fragmentTransaction.add(viewGroupId, fragment, tagName);
                    break;
                case REPLACE:
                    fragmentTransaction.replace(viewGroupId, fragment, tagName);
                    break;
                case REMOVE:
                    fragmentTransaction.remove(fragment);
                    break;
            }
            if (backStack == BackStack.ADD_TO_BACK_STACK)
                fragmentTransaction.addToBackStack(tagName);
            // Unlike commit, this does not throw after onSaveInstanceState, but the change can be
            // lost if the activity is later restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.sendTracker(getApplication());
    }

    /**
     * Subclasses that override this must call super, so the cleanup below still runs.
     */
    @CallSuper
    @Override
    protected void onDestroy() {
        ViewUtils.clearActivity(this);
        super.onDestroy();
    }
}
