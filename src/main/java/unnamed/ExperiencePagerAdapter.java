package unnamed;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welritor.club.bean.BuyExpTabBean;
import com.welritor.club.ui.fragment.FoundExperienceTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One FoundExperienceTabFragment per classification tab, titled with the tab's name. Pages stay
 * by position, so a changed tab list is handed to the pages through setClassification; a new page
 * loads its tab once it is set up.
 */
public class ExperiencePagerAdapter extends FragmentPagerAdapter {

    public final List<BuyExpTabBean> tabs;
    public final SparseArray<FoundExperienceTabFragment> pages = new SparseArray<>();
    public final List<FoundExperienceTabFragment> unloaded = new ArrayList<>();

    public ExperiencePagerAdapter(FragmentManager manager, List<BuyExpTabBean> tabs) {
        super(manager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        FoundExperienceTabFragment page = FoundExperienceTabFragment.newInstance(tabs.get(position));
        unloaded.add(page);
        return page;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FoundExperienceTabFragment page = (FoundExperienceTabFragment) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
        // The pages added by this update are set up now; each loads its tab's first page.
        for (int i = unloaded.size() - 1; i >= 0; i--) {
            FoundExperienceTabFragment page = unloaded.get(i);
            if (page.getView() != null) {
                unloaded.remove(i);
                page.refresh();
            }
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }

    /**
     * The page at position now shows the given classification, reloaded from its first page.
     */
    public void setClassification(int position, int classificationId) {
        FoundExperienceTabFragment page = pages.get(position);
        if (page != null) {
            page.reloadExperiences(false, classificationId);
        }
    }

    /**
     * Reloads the page at position without clearing what it shows first.
     */
    public void refreshPage(int position, int classificationId) {
        FoundExperienceTabFragment page = pages.get(position);
        if (page != null) {
            page.reloadExperiences(true, classificationId);
        }
    }
}
