/*
 * Click handler for the form held in owner; all of its logic is a chain of static calls on that
 * form's class. Unless g(owner) is true, it calls h(owner).e() and then tests i(owner) and
 * j(owner) in that order. The first of them that is non-null and whose e() returns false has its
 * b() passed to a or b on the form, and the handler goes no further. When both pass and k(owner).p
 * is set, a() on h(owner).b() chooses between the apply sequence and a call to c with its b field.
 * The body is bracketed by NBSActionInstrumentation enter and exit calls, and the click is then
 * passed to SensorsDataAutoTrackHelper.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public final class FormClickListener implements View.OnClickListener {
    public final com.unionpay.mobile.android.pro.views.k owner;

    public FormClickListener(com.unionpay.mobile.android.pro.views.k form) {
        owner = form;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (!com.unionpay.mobile.android.pro.views.k.g(this.owner)) {
            com.unionpay.mobile.android.pro.views.k.h(this.owner).e();
            if (com.unionpay.mobile.android.pro.views.k.i(this.owner) == null || com.unionpay.mobile.android.pro.views.k.i(this.owner).e()) {
                if (com.unionpay.mobile.android.pro.views.k.j(this.owner) == null || com.unionpay.mobile.android.pro.views.k.j(this.owner).e()) {
                    if (com.unionpay.mobile.android.pro.views.k.k(this.owner).p != null) {
                        com.unionpay.mobile.android.upviews.a.a_2 wrapper = com.unionpay.mobile.android.pro.views.k.h(this.owner).b();
                        if (wrapper.a()) {
                            com.unionpay.mobile.android.pro.views.k.l(this.owner);
                            new StringBuilder().append(com.unionpay.mobile.android.pro.views.k.m(this.owner)).append("_apply");
                            // The prompt text is read from PayLanguage.current at click time.
                            com.unionpay.mobile.android.pro.views.k.n(this.owner).a(PayLanguage.current.applyPrompt);
                            com.unionpay.mobile.android.pro.views.k.o(this.owner);
                            com.unionpay.mobile.android.pro.views.k.a(this.owner, com.unionpay.mobile.android.pro.views.k.h(this.owner).b().b, com.unionpay.mobile.android.pro.views.k.p(this.owner));
                        } else {
                            com.unionpay.mobile.android.pro.views.k.c(this.owner, wrapper.b);
                        }
                    }
                } else {
                    com.unionpay.mobile.android.pro.views.k.b(this.owner, com.unionpay.mobile.android.pro.views.k.j(this.owner).b());
                }
            } else {
                com.unionpay.mobile.android.pro.views.k.a(this.owner, com.unionpay.mobile.android.pro.views.k.i(this.owner).b());
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
