/*
 * Lists keyword strings in a RecyclerView, one text row each. Tapping a row's root passes that
 * keyword to the shared listener through the root's tag. The list is read by position and kept as
 * given, so callers who change it must notify the adapter.
 */
package com.welritor.club.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;

import java.util.List;

import unnamed.LayoutUtils;

public class SearchPopAdapter extends RecyclerView.Adapter<SearchPopAdapter.PopHolder> {

    public List<String> keywords;
    public Context context;
    public View.OnClickListener clickListener;

    public SearchPopAdapter(Context context, List<String> keywords, View.OnClickListener clickListener) {
        this.context = context;
        this.keywords = keywords;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(PopHolder holder, int position) {
        String key = keywords.get(position);
        holder.mTvContent.setText(key);
        // The tag and listener are set on mLlRoot, not itemView, so the listener must read the
        // keyword from the clicked root's tag.
        holder.mLlRoot.setTag(key);
        holder.mLlRoot.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    @Override
    public PopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_pop, parent, false);
        return new PopHolder(view);
    }

    public static class PopHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        public TextView mTvContent;
        @BindView(R.id.view_line)
        public View mVLine;
        @BindView(R.id.ll_root)
        public View mLlRoot;

        public PopHolder(View view) {
            super(view);
            // itemView is the view just passed to super, so binding reads the inflated row. The
            // sizes and margins below are applied once per holder.
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mVLine, 0, 1);
            LayoutUtils.setSize(mTvContent, 0, 127);
            LayoutUtils.setMargins(mTvContent, 98, 0, 40, 0);
            LayoutUtils.setMargins(mVLine, 58, 0, 0, 0);
        }
    }

}
