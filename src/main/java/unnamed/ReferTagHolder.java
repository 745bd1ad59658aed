package unnamed;

/**
 * The scanner page: it knows the tracking tag of the page it was opened from, and is told by the
 * AmbientLightManager when the torch control is to show (dark) or hide (bright).
 */
public interface ReferTagHolder {
    String getReferTag();

    void onLightStateChanged(boolean show);
}
