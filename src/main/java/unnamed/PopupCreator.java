package unnamed;

import android.view.View;

/**
 * PopupBuilder under the names the topic detail uses: root id for the container, content, create.
 */
public class PopupCreator extends PopupBuilder {

    public void setRootId(int rootId) {
        setContainerId(rootId);
    }

    public void setContent(View content) {
        setContentView(content);
    }

    public PopupHelper create() {
        return new PopupHelper(this);
    }
}
