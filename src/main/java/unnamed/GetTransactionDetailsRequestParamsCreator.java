/*
 * Rebuilds GetTransactionDetailsRequestParams objects from a Parcel through that class's Parcel
 * constructor and allocates arrays of them; the Creator is implemented raw, so both methods
 * override with narrower return types.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.mi.request.GetTransactionDetailsRequestParams;

public final class GetTransactionDetailsRequestParamsCreator implements Parcelable.Creator {
    public GetTransactionDetailsRequestParamsCreator() {
    }

    @Override
    public final GetTransactionDetailsRequestParams createFromParcel(Parcel parcel) {
        return new GetTransactionDetailsRequestParams(parcel);
    }

    @Override
    public final GetTransactionDetailsRequestParams[] newArray(int i) {
        return new GetTransactionDetailsRequestParams[i];
    }
}
