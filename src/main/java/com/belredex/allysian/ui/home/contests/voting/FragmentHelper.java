package com.belredex.allysian.ui.home.contests.voting;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belredex.allysian.ui.base.NewBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab pages of a contest screen, each with its own stack of fragments, in one container. The
 * screen gives the root page of every tab, the container and the fragment manager; only the top
 * fragment of the selected tab is shown. Fragments pushed onto a tab cover its root until they are
 * popped again.
 */
public class FragmentHelper {

    private com.belredex.allysian.ui.base.FragmentHelper.FragmentAction fragmentAction;
    private List<List<NewBaseFragment>> stacks = new ArrayList<>();
    private int currentTab;

    /**
     * Adds the root page of every tab and shows the one at index (the first one when index is out
     * of range).
     */
    public FragmentHelper(com.belredex.allysian.ui.base.FragmentHelper.FragmentAction fragmentAction, int index) {
        this.fragmentAction = fragmentAction;
        NewBaseFragment[] roots = fragmentAction.initFragment();
        if (roots == null || roots.length == 0) {
            return;
        }
        currentTab = index >= 0 && index < roots.length ? index : 0;
        FragmentTransaction transaction = fragmentManager().beginTransaction();
        for (int i = 0; i < roots.length; i++) {
            List<NewBaseFragment> stack = new ArrayList<>();
            stack.add(roots[i]);
            stacks.add(stack);
            transaction.add(fragmentAction.getLayoutId(), roots[i], tag(i, 0));
            if (i != currentTab) {
                transaction.hide(roots[i]);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private FragmentManager fragmentManager() {
        return fragmentAction.setFragmentManager();
    }

    /**
     * Shows the top fragment of the tab at index and hides the one shown before. An index outside
     * the tabs is ignored.
     */
    public void showFragment(int index) {
        if (index < 0 || index >= stacks.size() || index == currentTab) {
            return;
        }
        FragmentTransaction transaction = fragmentManager().beginTransaction();
        NewBaseFragment shown = peek();
        if (shown != null) {
            transaction.hide(shown);
        }
        currentTab = index;
        transaction.show(peek());
        transaction.commitAllowingStateLoss();
    }

    /**
     * Puts the fragment on top of the selected tab and shows it in place of the one below.
     */
    public void pushFragment(NewBaseFragment fragment) {
        if (stacks.isEmpty() || fragment == null) {
            return;
        }
        List<NewBaseFragment> stack = stacks.get(currentTab);
        FragmentTransaction transaction = fragmentManager().beginTransaction();
        transaction.hide(stack.get(stack.size() - 1));
        transaction.add(fragmentAction.getLayoutId(), fragment, tag(currentTab, stack.size()));
        transaction.commitAllowingStateLoss();
        stack.add(fragment);
    }

    /**
     * Takes the top fragment off the selected tab and shows the one below. False when the tab shows
     * its root, so there is nothing to pop.
     */
    public boolean popFragment() {
        if (stacks.isEmpty()) {
            return false;
        }
        List<NewBaseFragment> stack = stacks.get(currentTab);
        if (stack.size() <= 1) {
            return false;
        }
        NewBaseFragment top = stack.remove(stack.size() - 1);
        FragmentTransaction transaction = fragmentManager().beginTransaction();
        transaction.remove(top);
        transaction.show(stack.get(stack.size() - 1));
        transaction.commitAllowingStateLoss();
        return true;
    }

    /**
     * The fragment shown now (top of the selected tab), or null when there are no tabs.
     */
    public NewBaseFragment peek() {
        if (stacks.isEmpty()) {
            return null;
        }
        List<NewBaseFragment> stack = stacks.get(currentTab);
        return stack.get(stack.size() - 1);
    }

    /**
     * Number of fragments stacked on the selected tab: 1 while the tab shows its root.
     */
    public int getCurrentPageSize() {
        return stacks.isEmpty() ? 0 : stacks.get(currentTab).size();
    }

    /**
     * Takes every fragment out of the container; the helper holds none afterwards.
     */
    public void remove() {
        if (!stacks.isEmpty()) {
            FragmentManager fragmentManager = fragmentManager();
            if (!fragmentManager.isDestroyed()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (List<NewBaseFragment> stack : stacks) {
                    for (NewBaseFragment fragment : stack) {
                        transaction.remove(fragment);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
        }
        stacks.clear();
        currentTab = 0;
    }

    private static String tag(int tab, int depth) {
        return FragmentHelper.class.getName() + ":" + tab + ":" + depth;
    }
}
