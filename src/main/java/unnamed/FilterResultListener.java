package unnamed;

import java.util.List;

/**
 * Told by SiteFilterPopup when its reset or confirm button is pressed.
 */
public interface FilterResultListener {

    void onFilterReset(List<String> countryFilters, List<String> categoryFilters);

    void onFilterConfirm(List<String> countryFilters, List<String> categoryFilters);
}
