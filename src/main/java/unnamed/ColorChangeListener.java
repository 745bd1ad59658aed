package unnamed;

/**
 * Receives a color as three HSB components each time it changes.
 */
public interface ColorChangeListener {
    /**
     * 颜色变化回调
     *
     * @param hue         色调
     * @param saturation  饱和度
     * @param brightness  亮度
     */
    void onColorChanged(float hue, float saturation, float brightness);
}
