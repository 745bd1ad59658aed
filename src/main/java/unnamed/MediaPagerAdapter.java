/*
 * Fragment pager over a growing list of media items. It creates one preview fragment per item and
 * reports the current page to an optional listener.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public class MediaPagerAdapter extends SitePagerAdapter {

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    public ArrayList<Item> mItems = new ArrayList<>();
    public OnPositionChangedListener mListener;

    public MediaPagerAdapter(PagerFragmentManager fm, OnPositionChangedListener listener) {
        super(fm);
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager can call setPrimaryItem again on later layout passes, so onPositionChanged may
        // repeat the same position.
        super.setPrimaryItem(container, position, object);
        if (mListener != null) {
            mListener.onPositionChanged(position);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return PreviewItemFragment.newInstance(mItems.get(position));
    }

    public Item getItemAt(int position) {
        return mItems.get(position);
    }

    public void addItems(List<Item> items) {
        // Nothing here tells the pager that the count changed.
        mItems.addAll(items);
    }
}
