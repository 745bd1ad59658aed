/*
 * Receives a batch of ImageInfoSource items and appends any non-empty batch to the view's C list.
 * It creates that list at the batch size when it is absent, then calls h.a on the view.
 */
package unnamed;

import com.unionpay.mobile.android.pro.views.h;

import java.util.ArrayList;

public final class DeviceReadyListener implements ListCallback {
	public final h pluginView;
	public DeviceReadyListener(h view) {
		this.pluginView = view;
	}

	@Override
	public final void onResult(ArrayList<ImageInfoSource> arrayList) {
		Logger2.debug("uppay", "deviceReady +++");
		if (arrayList != null && arrayList.size() > 0) {
			if (pluginView.C == null) {
				pluginView.C = new ArrayList<ImageInfoSource>(arrayList.size());
			}

			pluginView.C.addAll(arrayList);
		}

		// This runs even when the batch is null or empty, so the follow-up step is never skipped.
		h.a(pluginView);
		Logger2.debug("uppay", "deviceReady ---");
	}
}
