/*
 * Parcelable creator that rebuilds PayResultNotifyResult objects from a Parcel through that
 * class's Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.result.PayResultNotifyResult;

public final class PayResultNotifyResultCreator implements Parcelable.Creator<PayResultNotifyResult> {
    public PayResultNotifyResultCreator() {
    }

    @Override
    public final PayResultNotifyResult createFromParcel(Parcel parcel) {
        return new PayResultNotifyResult(parcel);
    }

    @Override
    public final PayResultNotifyResult[] newArray(int i) {
        return new PayResultNotifyResult[i];
    }
}
