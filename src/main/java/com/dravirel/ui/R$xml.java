/*
 * Holds five named int identifiers for standalone_badge variants, consecutive from 2131951618 to
 * 2131951622.
 */
package com.dravirel.ui;

public final class R$xml {
    public static final int standalone_badge = 2131951618;
    public static final int standalone_badge_gravity_bottom_end = 2131951619;
    public static final int standalone_badge_gravity_bottom_start = 2131951620;
    public static final int standalone_badge_gravity_top_start = 2131951621;
    public static final int standalone_badge_offset = 2131951622;
}
