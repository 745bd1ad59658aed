package unnamed;

import android.view.View;

import java.util.List;

/**
 * Told by SiteFilterPopup each time an option is ticked or unticked, with the selections so far.
 */
public interface FilterConfirmListener {

    void applayFilter(View view, List<String> countryFilters, List<String> categoryFilters);
}
