package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.TaskCenterBean;

import java.util.List;

import unnamed.ShapeDrawableBuilder;
import unnamed.SpanTextBuilder;
import unnamed.ViewUtils;

/**
 * Lists tasks for the task center, one row per TasksItemBean, with a category header at the start
 * of each run of one task type. The list is kept by reference, so the caller must notify the
 * adapter after changing it.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {

    public Activity activity;
    public View.OnClickListener clickListener;
    public List<TaskCenterBean.TasksItemBean> tasks;

    /**
     * The activity supplies colours and strings on every bind, so the adapter must not outlive it.
     */
    public TaskAdapter(Activity activity, List<TaskCenterBean.TasksItemBean> tasks, View.OnClickListener clickListener) {
        this.activity = activity;
        this.tasks = tasks;
        this.clickListener = clickListener;
    }

    /**
     * Fills a row from the bean at position: header, divider and coin icon, then the action button
     * by task state, then icon, title and description by task id.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The header and divider checks below read the neighbours at position - 1 and position +
        // 1, so rows must arrive grouped by task type. If a type appears in two separate runs,
        // each run gets its own header. For types [1, 1, 2], the header shows only on row 2, and
        // the divider shows only under row 0.
        TaskCenterBean.TasksItemBean itemBean = getItem(position);
        // Only types 1, 2 and 3 set the category text. The checks below decide whether it is shown
        // at all.
        if (1 == itemBean.getTaskType()) {
            holder.mTvCate.setText(2131755824);
        } else if (2 == itemBean.getTaskType()) {
            holder.mTvCate.setText(2131755194);
        } else if (3 == itemBean.getTaskType()) {
            holder.mTvCate.setText(2131756290);
        }
        // The category header is shown only where the task type changes, never on the first row
        if (position == 0) {
            holder.mTvCate.setVisibility(View.GONE);
        } else if (itemBean.getTaskType() != getItem(position - 1).getTaskType()) {
            holder.mTvCate.setVisibility(View.VISIBLE);
        } else {
            holder.mTvCate.setVisibility(View.GONE);
        }
        // The divider is hidden after the last row of each task type
        if (position == getItemCount() - 1) {
            holder.mViewDivider.setVisibility(View.GONE);
        } else if (itemBean.getTaskType() != getItem(position + 1).getTaskType()) {
            holder.mViewDivider.setVisibility(View.GONE);
        } else {
            holder.mViewDivider.setVisibility(View.VISIBLE);
        }
        // Each view's visibility, text and background is set on every bind, in both branches,
        // because a holder is reused for other rows and keeps whatever the last bind left.
        if (itemBean.isCoin()) {
            holder.mIvCoin.setVisibility(View.VISIBLE);
        } else {
            holder.mIvCoin.setVisibility(View.GONE);
        }
        // State 1 sets a plain background colour, which replaces any drawable that an earlier
        // state 2 or 3 bind put on this recycled view. States 2 and 3 build a fresh drawable on
        // every bind.
        switch (itemBean.getTaskState()) {
            case 1:
                holder.mTvAction.setBackgroundColor(ContextCompat.getColor(activity, 2131099907));
                holder.mTvAction.setTextColor(ContextCompat.getColor(activity, 2131099901));
                holder.mTvAction.setText(2131755409);
                break;
            case 2: {
                ShapeDrawableBuilder.Builder backgroundBuilder = ShapeDrawableBuilder.builder();
                backgroundBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                // Only state 2 gets a stroke: one unit, passed through ViewUtils.scale.
                backgroundBuilder.setStrokeWidth(ViewUtils.scale(1));
                holder.mTvAction.setBackground(backgroundBuilder.build());
                holder.mTvAction.setTextColor(ContextCompat.getColor(activity, 2131099901));
                holder.mTvAction.setText(2131755395);
                break;
            }
            case 3: {
                ShapeDrawableBuilder.Builder backgroundBuilder = ShapeDrawableBuilder.builder();
                backgroundBuilder.setColor(ContextCompat.getColor(activity, 2131099771));
                holder.mTvAction.setBackground(backgroundBuilder.build());
                holder.mTvAction.setTextColor(ContextCompat.getColor(activity, 2131099906));
                holder.mTvAction.setText(2131755457);
                break;
            }
        }
        // The icon, title and description depend on the task id. Ids with no case here, such as 1,
        // 11 and 18, clear all three.
        switch (itemBean.getTaskId()) {
            case 2: {
                holder.mIvTask.setImageResource(2131558812);
                holder.mTvTitle.setText(2131756232);
                // For id 2 the title is a plain string, and only the description carries a number,
                // the fixed 30.
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(2131756233));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(30));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756193));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            case 3: {
                holder.mIvTask.setImageResource(2131558814);
                // The title is a lead string, then the live progress from itemBean, then a tail
                // string; with progress 2 it reads lead, "2", tail. The numbers in the description
                // are fixed in code, not read from itemBean.
                SpanTextBuilder.Builder titleBuilder = SpanTextBuilder.create(activity, activity.getString(2131756239));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099901));
                titleBuilder.append(String.valueOf(itemBean.getTaskProgress()));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                titleBuilder.append(activity.getString(2131756206));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099901));
                holder.mTvTitle.setText(titleBuilder.build());
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(2131756235));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(5));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756192));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(15));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756193));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            case 4: {
                holder.mIvTask.setImageResource(2131558815);
                SpanTextBuilder.Builder titleBuilder = SpanTextBuilder.create(activity, activity.getString(2131756243));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099901));
                titleBuilder.append(String.valueOf(itemBean.getTaskProgress()));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                titleBuilder.append(activity.getString(2131756206));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099901));
                holder.mTvTitle.setText(titleBuilder.build());
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(2131756194));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(5));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756192));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(15));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756193));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            case 5: {
                holder.mIvTask.setImageResource(2131558816);
                SpanTextBuilder.Builder titleBuilder = SpanTextBuilder.create(activity, activity.getString(2131756240));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099901));
                titleBuilder.append(String.valueOf(itemBean.getTaskProgress()));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                titleBuilder.append(activity.getString(2131756206));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099901));
                holder.mTvTitle.setText(titleBuilder.build());
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(2131756195));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(5));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756192));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(15));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756193));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            case 6: {
                holder.mIvTask.setImageResource(2131558817);
                SpanTextBuilder.Builder titleBuilder = SpanTextBuilder.create(activity, activity.getString(2131756241));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099901));
                titleBuilder.append(String.valueOf(itemBean.getTaskProgress()));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                titleBuilder.append(activity.getString(2131756208));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099901));
                holder.mTvTitle.setText(titleBuilder.build());
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(2131756196));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(1));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756192));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(10));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756193));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            case 7: {
                holder.mIvTask.setImageResource(2131558818);
                holder.mTvTitle.setText(2131756113);
                SpanTextBuilder.Builder titleBuilder = SpanTextBuilder.create(activity, activity.getString(2131756222));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099901));
                titleBuilder.append(String.valueOf(itemBean.getTaskProgress()));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                titleBuilder.append(activity.getString(2131756206));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099901));
                holder.mTvTitle.setText(titleBuilder.build());
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(2131756197));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(1));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756234));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(activity.getString(2131756221));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(3));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756234));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            case 8: {
                holder.mIvTask.setImageResource(2131558819);
                holder.mTvTitle.setText(2131756198);
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(2131756199));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(3));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756234));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            case 9: {
                holder.mIvTask.setImageResource(2131558820);
                SpanTextBuilder.Builder titleBuilder = SpanTextBuilder.create(activity, activity.getString(2131756200));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099901));
                titleBuilder.append(String.valueOf(itemBean.getTaskProgress()));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                titleBuilder.append(activity.getString(2131756206));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099901));
                holder.mTvTitle.setText(titleBuilder.build());
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(2131756201));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(3));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756234));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            case 10: {
                holder.mIvTask.setImageResource(2131558804);
                SpanTextBuilder.Builder titleBuilder = SpanTextBuilder.create(activity, activity.getString(2131756223));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099901));
                titleBuilder.append(String.valueOf(itemBean.getTaskProgress()));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                titleBuilder.append(activity.getString(2131756208));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099901));
                holder.mTvTitle.setText(titleBuilder.build());
                // The description is the lead string alone; nothing is appended after it.
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(2131756203));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            case 12: {
                holder.mIvTask.setImageResource(2131558805);
                holder.mTvTitle.setText(2131756204);
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(2131756205));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(1));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756234));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            // Id 13 uses plain strings for both title and description, with no span building.
            case 13:
                holder.mIvTask.setImageResource(2131558806);
                holder.mTvTitle.setText(2131756210);
                holder.mTvDesc.setText(2131756211);
                break;
            case 14: {
                holder.mIvTask.setImageResource(2131558807);
                holder.mTvTitle.setText(2131756212);
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(2131756214));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(3));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756234));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            case 15: {
                holder.mIvTask.setImageResource(2131558808);
                holder.mTvTitle.setText(2131756215);
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(2131756216));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(3));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756193));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            case 16: {
                holder.mIvTask.setImageResource(2131558809);
                holder.mTvTitle.setText(2131756217);
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(2131756218));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(10));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756193));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            case 17: {
                holder.mIvTask.setImageResource(2131558810);
                SpanTextBuilder.Builder titleBuilder = SpanTextBuilder.create(activity, activity.getString(2131756219));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099901));
                titleBuilder.append(String.valueOf(itemBean.getTaskProgress()));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                titleBuilder.append(activity.getString(2131756225));
                titleBuilder.setColor(ContextCompat.getColor(activity, 2131099901));
                holder.mTvTitle.setText(titleBuilder.build());
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(2131756220));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(3));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756234));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            case 19: {
                holder.mIvTask.setImageResource(2131558811);
                holder.mTvTitle.setText(2131756227);
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(2131756228));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(10));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756234));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            case 20: {
                holder.mIvTask.setImageResource(2131558813);
                holder.mTvTitle.setText(2131756229);
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(2131756230));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                descBuilder.append(String.valueOf(10));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099757));
                descBuilder.append(activity.getString(2131756234));
                descBuilder.setColor(ContextCompat.getColor(activity, 2131099906));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            default:
                holder.mIvTask.setImageDrawable(null);
                holder.mTvTitle.setText("");
                holder.mTvDesc.setText("");
                break;
        }
        // The bean travels on the action view's tag so the one shared clickListener can tell which
        // task was tapped. It is reset on every bind, so a recycled view never carries the
        // previous row's bean.
        holder.mTvAction.setTag(itemBean);
        holder.mTvAction.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItem is never reached while tasks is null.
        return tasks != null ? tasks.size() : 0;
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to getItemCount() - 1. Calls in onBindViewHolder
     * stay in range because of the first-row and last-row checks.
     */
    public final TaskCenterBean.TasksItemBean getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so layout_ attributes on the layout's root element
        // are not applied; the holder sets sizes in code instead.
        View view = View.inflate(parent.getContext(), 2131493156, null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131296884)
        public ImageView mIvTask;
        @BindView(2131297625)
        public TextView mTvCate;
        @BindView(2131297586)
        public TextView mTvAction;
        @BindView(2131296653)
        public ImageView mIvCoin;
        @BindView(2131297684)
        public TextView mTvDesc;
        @BindView(2131297171)
        public View mLlRoot;
        @BindView(2131298106)
        public View mViewDivider;
        @BindView(2131298020)
        public TextView mTvTitle;

        /**
         * ButterKnife.bind must run first: the fields stay null until it fills them, and every
         * setSize and setOffsets call below reads them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewUtils.setSize(mLlRoot, 1024, 0);
            ViewUtils.setSize(mIvTask, 144, 144);
            ViewUtils.setSize(mTvAction, 200, 84);
            // The divider's width of 968 is 1024 less 28 on each side, the same offsets given to
            // mLlRoot.
            ViewUtils.setSize(mViewDivider, 968, 1);
            ViewUtils.setSize(mIvCoin, 52, 52);
            ViewUtils.setSize(mTvCate, 0, 112);
            ViewUtils.setOffsets(mTvCate, 28, 24, 28, 0);
            ViewUtils.setOffsets(mLlRoot, 28, 0, 28, 0);
            ViewUtils.setOffsets(mIvTask, 28, 58, 28, 58);
            ViewUtils.setOffsets(mTvAction, 28, 0, 28, 0);
            ViewUtils.setOffsets(mTvDesc, 0, 28, 0, 0);
            ViewUtils.setOffsets(mIvCoin, 20, 0, 0, 0);
        }
    }
}
