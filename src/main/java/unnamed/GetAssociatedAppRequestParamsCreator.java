/*
 * Parcelable creator that rebuilds GetAssociatedAppRequestParams objects from a Parcel through
 * that class's Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.request.GetAssociatedAppRequestParams;

public final class GetAssociatedAppRequestParamsCreator implements Parcelable.Creator<GetAssociatedAppRequestParams> {
    public GetAssociatedAppRequestParamsCreator() {
    }

    @Override
    public final GetAssociatedAppRequestParams createFromParcel(Parcel parcel) {
        return new GetAssociatedAppRequestParams(parcel);
    }

    @Override
    public final GetAssociatedAppRequestParams[] newArray(int i) {
        return new GetAssociatedAppRequestParams[i];
    }
}
