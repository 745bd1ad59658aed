package unnamed;

import java.util.List;

/**
 * A paged list screen: a page of items for load type 100 (replace) or 101 (append), the end of a
 * load, and a failed load.
 */
public interface ProductView<T> {

    void showList(int loadType, List<T> list);

    void loadFinish();

    void showError();
}
