package com.belredex.allysian.presentation.auth.newsignup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.belredex.allysian.ui.base.BaseActivity;

/**
 * Base of the sign-up step screens: a BaseActivity that hosts the step's fragment.
 */
public abstract class ParentActivity extends BaseActivity {

    /**
     * Adds the fragment to the given container of this screen's layout.
     */
    protected void addFragment(@IdRes int containerViewId, Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(containerViewId, fragment)
                .commit();
    }
}
