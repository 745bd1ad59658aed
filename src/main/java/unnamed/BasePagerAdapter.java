package unnamed;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Root of the app's view pagers whose pages are plain views made in instantiateItem.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
}
