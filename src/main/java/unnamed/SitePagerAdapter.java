package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager of fragments that the subclass hands out by position (getItem, getCount).
 */
public abstract class SitePagerAdapter extends FragmentPagerAdapter {

    public SitePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
