/*
 * Binds the one nested RecyclerView of the shared list row holder from its root view and clears it
 * on unbind. A second unbind throws because the target is nulled by the first call.
 */
package com.welritor.club.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welritor.club.R;

public class SearchAllAdapter$SearchOtherHolder_ViewBinding implements Unbinder {
    public SearchAllAdapter.SearchOtherHolder target;

    public SearchAllAdapter$SearchOtherHolder_ViewBinding(SearchAllAdapter.SearchOtherHolder target, View source) {
        this.target = target;

        // Throws if revView is missing or is not a RecyclerView.
        target.mRevView = Utils.findRequiredViewAsType(source, R.id.revView, "field 'mRevView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchAllAdapter.SearchOtherHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRevView = null;
    }
}
