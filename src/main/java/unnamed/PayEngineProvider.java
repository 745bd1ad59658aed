/*
 * Supplies a UPPayEngine to code that holds an implementation.
 */
package unnamed;

import com.unionpay.mobile.android.nocard.utils.UPPayEngine;

public interface PayEngineProvider {

    UPPayEngine getPayEngine();
}
