/*
 * Backs a view pager with a caller-supplied fragment list. getItem and getCount read that list
 * directly, and getPageTitle reads the title list at the same position.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of tabbed screens: one fragment per tab, titled with the tab's title.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public final List<? extends Fragment> fragments;
    public final List<String> titles;

    public TabPagerAdapter(FragmentManager manager, List<? extends Fragment> fragments, List<String> titles) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older mode, where pages learn they are visible
        // through setUserVisibleHint rather than through lifecycle states.
        super(manager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    public TabPagerAdapter(FragmentManager manager, List<? extends Fragment> fragments, String[] titles) {
        this(manager, fragments, java.util.Arrays.asList(titles));
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or short title list gives null titles rather than failing, so with three
        // fragments and two titles the third tab has no title.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
