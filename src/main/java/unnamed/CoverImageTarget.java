/*
 * Sets a loaded drawable as the background of the mCtlGroup view on the site page it was built
 * with, and applies no transition.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.welritor.club.ui.activity.DetailSiteActivity;

/**
 * Puts a site's cover picture behind its page's collapsing header.
 */
public class CoverImageTarget extends DrawableTarget<Drawable> {

    private final DetailSiteActivity page;

    public CoverImageTarget(DetailSiteActivity page) {
        this.page = page;
    }

    @Override
    public void onResourceReady(Drawable resource, DrawableTransition<? super Drawable> transition) {
        page.mCtlGroup.setBackground(resource);
    }
}
