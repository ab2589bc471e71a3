/*
 * Keeps a set of tab fragments in one container and switches between them by hiding the current
 * fragment and then showing or adding the requested one. The fragment list, the manager and the
 * current fragment are static, so every caller shares them. clearFragments empties the list, pops
 * the back stack and forgets the manager, and the next showFragment then adds its fragment without
 * hiding anything.
 */
package com.market.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lantaria.view.LantariaFragment;
import com.lygj.base.BaseFragment;
import com.market.filterlend.fragment.FilterLendFragment;
import com.market.lend.fragment.HomeGuessFragment;
import com.market.lend.fragment.HomeLendFragment;
import com.market.more.fragment.MyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment工厂
 */
public class FragmentFactory {

    /**
     * Fragments already added to a container, in the order they were first shown; membership
     * decides between showing and adding.
     */
    private static List<Fragment> fragments;
    private static FragmentManager fragmentManager;
    /**
     * Fragment last shown, hidden on the next switch. A clear does not reset it, which is why an
     * empty list skips the hide.
     */
    private static Fragment currentFragment;

    public enum FragmentStatus {
        None, HomeLend, HomeProduct, HomeHelpULend, HomeGuess, HomeMy
    }

    /**
     * 清空fragment数组
     */
    public static void clearFragments() {
        if (fragments != null) {
            fragments.clear();
        }

        // 清除栈中所有Fragment
        if (null != fragmentManager) {
            int backStackNumber = fragmentManager.getBackStackEntryCount();
            // Runs one more time than the entry count, so 2 entries give 3 pops; a pop with
            // nothing left on the stack does nothing.
            for (int i = backStackNumber; i >= 0; i--) {
                fragmentManager.popBackStackImmediate();
            }
        }
        fragmentManager = null;
    }

    /**
     * 显示fragment
     */
    public static void showFragment(FragmentManager fragmentManager, FragmentStatus status, int containerId) {

        FragmentFactory.fragmentManager = fragmentManager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (null == fragments) {
            fragments = new ArrayList<>();
        }

        BaseFragment fragment = null;

        // None returns before anything is committed, leaving the list and the current fragment
        // untouched.
        switch (status) {
            case None:
                return;
            case HomeLend:
                fragment = HomeLendFragment.getInstance();
                break;
            case HomeProduct:
                fragment = FilterLendFragment.getInstance();
                break;
            case HomeHelpULend:
                fragment = LantariaFragment.getInstance();
                break;
            case HomeGuess:
                fragment = HomeGuessFragment.getInstance();
                break;
            case HomeMy:
                fragment = MyFragment.getInstance();
                break;
        }

        // contains compares the instance returned by getInstance, so while a fragment stays in the
        // list it is shown again rather than added twice.
        if (fragments.contains(fragment)) {
            // 之前已经添加过Fragment，并且没有被清空，直接显示出来
            transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        } else {
            if (fragments.size() == 0) {
                transaction.add(containerId, fragment).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).add(containerId, fragment).commitAllowingStateLoss();
            }
            fragments.add(fragment);
        }

        currentFragment = fragment;

        // Each switch to HomeLend, whether it is added or shown again, scrolls it back to its top.
        switch (status) {
            case HomeLend:
                ((HomeLendFragment) currentFragment).scrollToTop();
                break;
        }
    }


}
