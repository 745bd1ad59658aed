/*
 * Shows DraftBean drafts as cards in a RecyclerView. onCreateViewHolder inflates the item layout,
 * and the ViewHolder sizes and styles it once. onBindViewHolder then fills a holder from the draft
 * at its position, giving the cover image one of 20 random heights made in the constructor. Taps
 * on a card or on its delete icon all go to the single listener passed in, with the draft as the
 * clicked view's tag.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.DraftBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.DateFormatUtil;
import unnamed.ImageLoader;
import unnamed.Placeholders;
import unnamed.ScreenUtil;
import unnamed.ShapeDrawables;
import unnamed.StringUtil;

public class DraftAdapter extends RecyclerView.Adapter<DraftAdapter.ViewHolder> {

    public Activity context;
    public List<DraftBean> drafts;
    /**
     * Each position uses entry position % 20, so a position gets the same height on every rebind;
     * positions 5 and 25 share a height.
     */
    public List<Integer> randomHeights;
    public View.OnClickListener clickListener;

    public DraftAdapter(Activity context, List<DraftBean> drafts, View.OnClickListener clickListener) {
        this.context = context;
        this.drafts = drafts;
        randomHeights = new ArrayList<>();
        this.clickListener = clickListener;
        for (int i = 0; i < 20; i++) {
            randomHeights.add(nextRandomHeight());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DraftBean draft = getDraft(position);
        if (draft == null) {
            return;
        }
        ScreenUtil.setSize(holder.mIvDraft, 0, randomHeights.get(position % randomHeights.size()));

        // The placeholder index cycles with the position; with 4 placeholders, position 6 would
        // use index 2.
        ImageLoader.load(draft.getCoverPicture(), holder.mIvDraft, Placeholders.values[position % Placeholders.values.length]);

        // Visibility is set in both branches because holders are recycled: a holder hidden for an
        // untitled draft must be shown again when it is rebound to a titled one.
        if (StringUtil.isEmpty(draft.getTitle())) {
            holder.mTvTitle.setVisibility(View.GONE);
        } else {
            holder.mTvTitle.setVisibility(View.VISIBLE);
            holder.mTvTitle.setText(draft.getTitle());
        }

        if (StringUtil.isEmpty(draft.getContent())) {
            holder.mTvContent.setVisibility(View.GONE);
        } else {
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.mTvContent.setText(draft.getContent());
        }

        holder.mTvTime.setText(DateFormatUtil.formatTime(draft.getCreatedAt()));

        // The card and the delete icon both carry the draft as tag and share clickListener. The
        // listener receives the clicked view, which lets it tell a card tap from a delete tap.
        holder.itemView.setTag(draft);
        holder.itemView.setOnClickListener(clickListener);

        holder.mIvDelete.setTag(draft);
        holder.mIvDelete.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        if (drafts != null) {
            return drafts.size();
        }
        return 0;
    }

    /**
     * Returns null only when drafts is null, and then getItemCount is 0. A position outside the
     * list makes List.get throw.
     */
    public final DraftBean getDraft(int position) {
        if (drafts != null) {
            return drafts.get(position);
        }
        return null;
    }

    /**
     * The id is the position itself, so an item's id changes when items before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    // Random height in the range 374..600.
    public final int nextRandomHeight() {
        Random random = new Random();
        // nextInt(600) gives 0..599, the remainder by 227 narrows that to 0..226, and adding 374
        // shifts it; e.g. 500 % 227 = 46, giving 420.
        return random.nextInt(600) % (600 - 373) + 374;
    }

    @Override
    public DraftAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_draft, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_draft)
        public ImageView mIvDraft;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_content)
        public TextView mTvContent;
        @BindView(R.id.view_root)
        public View mViewRoot;
        @BindView(R.id.tv_time)
        public TextView mTvTime;
        @BindView(R.id.iv_delete)
        public ImageView mIvDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Sizes and margins do not depend on the draft, so they are applied once here rather
            // than on each bind.
            ScreenUtil.setSize(mIvDelete, 50, 48);
            ScreenUtil.setMargins(mViewRoot, 12, 24, 12, 10);
            ScreenUtil.setMargins(mTvTitle, 14 * 2, 20 * 2, 14 * 2, 0);
            ScreenUtil.setMargins(mTvContent, 14 * 2, 14 * 2, 14 * 2, 5 * 2);
            ScreenUtil.setMargins(mTvTime, 14 * 2, 20 * 2, 14 * 2, 20 * 2);
            ScreenUtil.setMargins(mIvDelete, 0, 0, 14 * 2, 0);

            ShapeDrawables.Builder builder = ShapeDrawables.builder();
            // -1 is the ARGB int 0xFFFFFFFF, opaque white.
            builder.solidColor(-1);
            builder.cornerRadius(ScreenUtil.scaleDp(3.0F));
            mViewRoot.setBackground(builder.build());
        }
    }
}
