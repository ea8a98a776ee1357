package com.belredex.allysian.ui.base;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Keeps the tab pages of a screen in one container: every page is added once, and only the
 * selected one is shown. The screen gives the pages, the container and the fragment manager
 * through {@link FragmentAction}; the first page is shown at start.
 */
public class FragmentHelper {

    /**
     * What a screen with tab pages gives its helper.
     */
    public interface FragmentAction {

        /**
         * The pages, in tab order.
         */
        NewBaseFragment[] initFragment();

        FragmentManager setFragmentManager();

        /**
         * Id of the container view the pages go in.
         */
        int getLayoutId();
    }

    private FragmentAction fragmentAction;
    private NewBaseFragment[] fragments;
    private int pageIndex;

    public FragmentHelper(FragmentAction fragmentAction) {
        this.fragmentAction = fragmentAction;
        this.fragments = fragmentAction.initFragment();
        this.pageIndex = 0;

        if (fragments == null || fragments.length == 0) {
            return;
        }
        FragmentTransaction transaction = fragmentAction.setFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(fragmentAction.getLayoutId(), fragments[i], tag(i));
            if (i != pageIndex) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the page at index and hides the one shown before. An index outside the pages is
     * ignored.
     */
    public void showFragment(int index) {
        if (fragments == null || index < 0 || index >= fragments.length || index == pageIndex) {
            return;
        }
        FragmentTransaction transaction = fragmentAction.setFragmentManager().beginTransaction();
        transaction.hide(fragments[pageIndex]);
        transaction.show(fragments[index]);
        transaction.commitAllowingStateLoss();
        pageIndex = index;
    }

    /**
     * The page shown now, or null when there are no pages.
     */
    public NewBaseFragment peek() {
        if (fragments == null || fragments.length == 0) {
            return null;
        }
        return fragments[pageIndex];
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Takes every page out of the container; the helper holds no page afterwards.
     */
    public void remove() {
        if (fragments != null && fragments.length > 0) {
            FragmentManager fragmentManager = fragmentAction.setFragmentManager();
            if (!fragmentManager.isDestroyed()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (NewBaseFragment fragment : fragments) {
                    transaction.remove(fragment);
                }
                transaction.commitAllowingStateLoss();
            }
        }
        fragments = null;
        pageIndex = 0;
    }

    private static String tag(int index) {
        return FragmentHelper.class.getName() + ":" + index;
    }
}
