/*
 * One-shot pre-draw hook. Once layout has run, it passes the measured height and top of the view
 * returned by b.a(target) to b.a(target, int) and b.b(target, int).
 */
package unnamed;

public final class SizeOnPreDrawListener
    implements android.view.ViewTreeObserver.OnPreDrawListener
{

    public final com.unionpay.mobile.android.nocard.views.b target;

    public SizeOnPreDrawListener(com.unionpay.mobile.android.nocard.views.b b1)
    {
        target = b1;
    }

    @Override
    public final boolean onPreDraw()
    {
        // The listener removes itself first, so this runs only before the first draw. Returning
        // true lets that draw proceed.
        com.unionpay.mobile.android.nocard.views.b.a(target).getViewTreeObserver().removeOnPreDrawListener(this);
        com.unionpay.mobile.android.nocard.views.b.a(target, com.unionpay.mobile.android.nocard.views.b.a(target).getMeasuredHeight());
        com.unionpay.mobile.android.nocard.views.b.b(target, com.unionpay.mobile.android.nocard.views.b.a(target).getTop());
        return true;
    }
}
