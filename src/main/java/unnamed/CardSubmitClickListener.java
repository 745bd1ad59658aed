/*
 * Handles a click on a view of an at instance and does nothing beyond click tracking when
 * owner.p() returns true. Otherwise it checks up to four objects taken from the owner, in a fixed
 * order. It calls e() and then c() on the first two, and the first check that fails passes its
 * message to owner.a and ends the click. Only when every check passes are the collected strings
 * joined and handed to one of the static at.a overloads.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class CardSubmitClickListener implements View.OnClickListener {
    public final com.unionpay.mobile.android.nocard.views.at owner;

    public CardSubmitClickListener(com.unionpay.mobile.android.nocard.views.at owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // Every path through onClick ends with the exit and tracking calls, so the early return
        // below repeats them to keep enter and exit paired.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (!this.owner.p()) {
            String firstValue = "";
            // The object from at.a(owner) is optional; when it is null, firstValue stays empty and
            // is not appended later.
            if (com.unionpay.mobile.android.nocard.views.at.a(this.owner) != null) {
                com.unionpay.mobile.android.nocard.views.at.a(this.owner).e();
                com.unionpay.mobile.android.upviews.a.a_2 firstResult = com.unionpay.mobile.android.nocard.views.at.a(this.owner).c();
                // A result whose a() is false stops the click: its b field goes to owner.a and the
                // later checks are skipped.
                if (firstResult.a()) {
                    firstValue = firstResult.b;
                } else {
                    com.unionpay.mobile.android.nocard.views.at target = this.owner;
                    target.a(firstResult.b);
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            }
            com.unionpay.mobile.android.nocard.views.at.b(this.owner).e();
            com.unionpay.mobile.android.upviews.a.a_2 secondResult = com.unionpay.mobile.android.nocard.views.at.b(this.owner).c();
            // The checks run in order: second result, then at.c, then at.d. Each of the last two
            // may be null; a non-null one whose e() returns false has its b() sent to owner.a.
            if (!secondResult.a()) {
                com.unionpay.mobile.android.nocard.views.at target = this.owner;
                target.a(secondResult.b);
            } else if (com.unionpay.mobile.android.nocard.views.at.c(this.owner) != null && !com.unionpay.mobile.android.nocard.views.at.c(this.owner).e()) {
                com.unionpay.mobile.android.nocard.views.at target = this.owner;
                target.a(com.unionpay.mobile.android.nocard.views.at.c(target).b());
            } else if (com.unionpay.mobile.android.nocard.views.at.d(this.owner) == null || com.unionpay.mobile.android.nocard.views.at.d(this.owner).e()) {
                String submitValue = secondResult.b;
                // Example: secondResult.b "123" and firstValue "45" give "123,45" when b.b("45")
                // is true; otherwise only "123" is passed on.
                if (com.unionpay.mobile.android.nocard.views.b.b(firstValue)) {
                    submitValue = submitValue + "," + firstValue;
                }
                this.owner.b_3.a(PayConstants.Page.PAGE_NAME);
                StringBuilder sb = new StringBuilder();
                sb.append(this.owner.u);
                sb.append("_apply");
                // With owner.a.E null or empty, the two-argument at.a is used; otherwise the
                // three-argument form also receives at.e(owner).
                if (this.owner.a.E == null || this.owner.a.E.length() <= 0) {
                    com.unionpay.mobile.android.nocard.views.at.a(this.owner, submitValue);
                } else {
                    com.unionpay.mobile.android.nocard.views.at target = this.owner;
                    com.unionpay.mobile.android.nocard.views.at.a(target, com.unionpay.mobile.android.nocard.views.at.e(target), submitValue);
                }
            } else {
                com.unionpay.mobile.android.nocard.views.at target = this.owner;
                target.a(com.unionpay.mobile.android.nocard.views.at.d(target).b());
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
