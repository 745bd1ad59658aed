package unnamed;

/**
 * CustomPopup under the name the topic detail uses.
 */
public class PopupHelper extends CustomPopup {

    public PopupHelper(PopupBuilder builder) {
        super(builder);
    }
}
