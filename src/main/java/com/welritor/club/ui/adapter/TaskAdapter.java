/*
 * Shows a list of task items in a RecyclerView, one row per TaskCenterBean.TasksItemBean held in
 * tasks. onCreateViewHolder inflates the item_task layout into a ViewHolder, whose constructor
 * binds the row views with ButterKnife and sets their sizes and offsets through ViewUtils.
 * onBindViewHolder then fills a row from its item and its neighbours: the task type picks the
 * category header text and decides header and divider visibility, the task state styles the action
 * button, and the task id picks the icon, title and description. The adapter reads the list but
 * never changes it. Clicks on any action button go to the single listener passed in, which finds
 * the row's item in the button's tag.
 */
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

import com.welritor.club.R;
import com.welritor.club.bean.TaskCenterBean;

import java.util.List;

import unnamed.ShapeDrawableBuilder;
import unnamed.SpanTextBuilder;
import unnamed.ViewUtils;

/**
 * Every row uses the one ViewHolder type, so each bind has to overwrite whatever a recycled holder
 * showed for an earlier item.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {

    /**
     * Source of every color, string and span builder context used while binding rows.
     */
    public Activity activity;
    /**
     * One listener shared by the action button of every row; it tells rows apart only by the item
     * stored as the button's tag.
     */
    public View.OnClickListener clickListener;
    /**
     * The backing list, read by position and stored as the caller's own reference. It may be null,
     * in which case getItemCount reports 0 and no row is bound.
     */
    public List<TaskCenterBean.TasksItemBean> tasks;

    /**
     * Only stores the three arguments; nothing is read until RecyclerView asks for a count or a
     * row.
     */
    public TaskAdapter(Activity activity, List<TaskCenterBean.TasksItemBean> tasks, View.OnClickListener clickListener) {
        this.activity = activity;
        this.tasks = tasks;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItem does no bounds check, so this relies on RecyclerView passing only positions
        // below getItemCount.
        TaskCenterBean.TasksItemBean itemBean = getItem(position);
        // Types 1, 2 and 3 each pick a header string. Any other type leaves the text from the
        // holder's previous use, though the visibility below is still set.
        if (1 == itemBean.getTaskType()) {
            holder.mTvCate.setText(R.string.task_tv_cate_2);
        } else if (2 == itemBean.getTaskType()) {
            holder.mTvCate.setText(R.string.task_tv_cate);
        } else if (3 == itemBean.getTaskType()) {
            holder.mTvCate.setText(R.string.task_tv_cate_3);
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
        // The coin icon is set from isCoin on every bind, so a recycled row never keeps another
        // item's icon state.
        if (itemBean.isCoin()) {
            holder.mIvCoin.setVisibility(View.VISIBLE);
        } else {
            holder.mIvCoin.setVisibility(View.GONE);
        }
        // The task state styles the action button. State 1 sets a plain background color, while
        // states 2 and 3 replace the background with a drawable from ShapeDrawableBuilder. Other
        // states change nothing here, so the button keeps the look from the holder's previous
        // bind.
        switch (itemBean.getTaskState()) {
            case 1:
                holder.mTvAction.setBackgroundColor(ContextCompat.getColor(activity, R.color.pin_dan_create_order_bg));
                holder.mTvAction.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                holder.mTvAction.setText(R.string.task_tv_action_2);
                break;
            case 2: {
                // State 2 gives the drawable the task_bg color plus a stroke width of
                // ViewUtils.scale(1). State 3 below sets a color only, with no stroke width.
                ShapeDrawableBuilder.Builder backgroundBuilder = ShapeDrawableBuilder.builder();
                backgroundBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                backgroundBuilder.setStrokeWidth(ViewUtils.scale(1));
                holder.mTvAction.setBackground(backgroundBuilder.build());
                holder.mTvAction.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                holder.mTvAction.setText(R.string.task_tv_action);
                break;
            }
            case 3: {
                ShapeDrawableBuilder.Builder backgroundBuilder = ShapeDrawableBuilder.builder();
                backgroundBuilder.setColor(ContextCompat.getColor(activity, R.color.detail_coupon_vr_refresh_bg));
                holder.mTvAction.setBackground(backgroundBuilder.build());
                // States 1 and 2 share one text color; state 3 switches the text to textAColor.
                holder.mTvAction.setTextColor(ContextCompat.getColor(activity, R.color.textAColor));
                holder.mTvAction.setText(R.string.task_tv_action_3);
                break;
            }
        }
        // The icon, title and description depend on the task id. Ids with no case here, such as 1,
        // 11 and 18, clear all three.
        switch (itemBean.getTaskId()) {
            // Task 2 uses a fixed title, and its description is task_desc_18, the literal 30 and
            // task_desc_2. Nothing in this row depends on the item beyond its id.
            case 2: {
                holder.mIvTask.setImageResource(R.mipmap.task_iv_task_9);
                holder.mTvTitle.setText(R.string.task_tv_title_9);
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_desc_18));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(30));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc_2));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            // The title wraps the item's getTaskProgress value, so a progress of 4 puts the text 4
            // between task_title_8 and task_title_2. The 5 and 15 in the description are literals,
            // not values from the item.
            case 3: {
                holder.mIvTask.setImageResource(R.mipmap.task_iv_task_11);
                SpanTextBuilder.Builder titleBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_title_8));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                titleBuilder.append(String.valueOf(itemBean.getTaskProgress()));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                titleBuilder.append(activity.getString(R.string.task_title_2));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                holder.mTvTitle.setText(titleBuilder.build());
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_desc_20));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(5));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(15));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc_2));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            // Same layout as task 3 with task_title_11 and task_desc_3; only the title number
            // comes from the item.
            case 4: {
                holder.mIvTask.setImageResource(R.mipmap.task_iv_task_12);
                SpanTextBuilder.Builder titleBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_title_11));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                titleBuilder.append(String.valueOf(itemBean.getTaskProgress()));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                titleBuilder.append(activity.getString(R.string.task_title_2));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                holder.mTvTitle.setText(titleBuilder.build());
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_desc_3));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(5));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(15));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc_2));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            // Same layout as task 3 with task_title_9 and task_desc_4.
            case 5: {
                holder.mIvTask.setImageResource(R.mipmap.task_iv_task_13);
                SpanTextBuilder.Builder titleBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_title_9));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                titleBuilder.append(String.valueOf(itemBean.getTaskProgress()));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                titleBuilder.append(activity.getString(R.string.task_title_2));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                holder.mTvTitle.setText(titleBuilder.build());
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_desc_4));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(5));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(15));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc_2));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            // The title ends with task_title_3 rather than task_title_2, and the description
            // carries the literals 1 and 10.
            case 6: {
                holder.mIvTask.setImageResource(R.mipmap.task_iv_task_14);
                SpanTextBuilder.Builder titleBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_title_10));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                titleBuilder.append(String.valueOf(itemBean.getTaskProgress()));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                titleBuilder.append(activity.getString(R.string.task_title_3));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                holder.mTvTitle.setText(titleBuilder.build());
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_desc_5));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(1));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(10));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc_2));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            case 7: {
                holder.mIvTask.setImageResource(R.mipmap.task_iv_task_15);
                holder.mTvTitle.setText(R.string.search_all_text_3);
                SpanTextBuilder.Builder titleBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_title_5));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                titleBuilder.append(String.valueOf(itemBean.getTaskProgress()));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                titleBuilder.append(activity.getString(R.string.task_title_2));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                holder.mTvTitle.setText(titleBuilder.build());
                // The description joins task_desc_6, the literal 1, task_desc_19, task_desc_15,
                // the literal 3 and task_desc_19 again.
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_desc_6));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(1));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc_19));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(activity.getString(R.string.task_desc_15));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(3));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc_19));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            // Task 8 takes its title straight from resources. Only the description is built, from
            // task_desc_7, the literal 3 and task_desc_19.
            case 8: {
                holder.mIvTask.setImageResource(R.mipmap.task_iv_task_16);
                holder.mTvTitle.setText(R.string.task_tv_title);
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_desc_7));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(3));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc_19));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            // Progress title built from task_title and task_title_2. The description is
            // task_desc_8 with the literal 3.
            case 9: {
                holder.mIvTask.setImageResource(R.mipmap.task_iv_task_17);
                SpanTextBuilder.Builder titleBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_title));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                titleBuilder.append(String.valueOf(itemBean.getTaskProgress()));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                titleBuilder.append(activity.getString(R.string.task_title_2));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                holder.mTvTitle.setText(titleBuilder.build());
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_desc_8));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(3));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc_19));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            case 10: {
                holder.mIvTask.setImageResource(R.mipmap.task_iv_task);
                // Progress title closed by task_title_3, as in task 6.
                SpanTextBuilder.Builder titleBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_title_6));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                titleBuilder.append(String.valueOf(itemBean.getTaskProgress()));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                titleBuilder.append(activity.getString(R.string.task_title_3));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                holder.mTvTitle.setText(titleBuilder.build());
                // The description is task_desc_9 alone, passed through the span builder with one
                // color and nothing appended.
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_desc_9));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            // Fixed title from resources, and a description of task_desc_10, the literal 1 and
            // task_desc_19.
            case 12: {
                holder.mIvTask.setImageResource(R.mipmap.task_iv_task_2);
                holder.mTvTitle.setText(R.string.task_tv_title_2);
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_desc_10));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(1));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc_19));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            // Sets all three views straight from resources, with no span builder.
            case 13:
                holder.mIvTask.setImageResource(R.mipmap.task_iv_task_3);
                holder.mTvTitle.setText(R.string.task_tv_title_3);
                holder.mTvDesc.setText(R.string.task_tv_desc);
                break;
            // Fixed title, and a description of task_desc_11, the literal 3 and task_desc_19.
            case 14: {
                holder.mIvTask.setImageResource(R.mipmap.task_iv_task_4);
                holder.mTvTitle.setText(R.string.task_tv_title_4);
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_desc_11));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(3));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc_19));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            // Like task 14, but the description closes with task_desc_2 instead of task_desc_19.
            case 15: {
                holder.mIvTask.setImageResource(R.mipmap.task_iv_task_5);
                holder.mTvTitle.setText(R.string.task_tv_title_5);
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_desc_12));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(3));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc_2));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            // Fixed title, and a description of task_desc_13, the literal 10 and task_desc_2.
            case 16: {
                holder.mIvTask.setImageResource(R.mipmap.task_iv_task_6);
                holder.mTvTitle.setText(R.string.task_tv_title_6);
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_desc_13));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(10));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc_2));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            // The progress title closes with task_title_7, unlike the other progress titles.
            case 17: {
                holder.mIvTask.setImageResource(R.mipmap.task_iv_task_7);
                SpanTextBuilder.Builder titleBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_title_4));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                titleBuilder.append(String.valueOf(itemBean.getTaskProgress()));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                titleBuilder.append(activity.getString(R.string.task_title_7));
                titleBuilder.setColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                holder.mTvTitle.setText(titleBuilder.build());
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_desc_14));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(3));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc_19));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            // Fixed title, and a description of task_desc_16, the literal 10 and task_desc_19.
            case 19: {
                holder.mIvTask.setImageResource(R.mipmap.task_iv_task_8);
                holder.mTvTitle.setText(R.string.task_tv_title_7);
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_desc_16));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(10));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc_19));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            // Same form as task 19, with task_tv_title_8 and task_desc_17.
            case 20: {
                holder.mIvTask.setImageResource(R.mipmap.task_iv_task_10);
                holder.mTvTitle.setText(R.string.task_tv_title_8);
                SpanTextBuilder.Builder descBuilder = SpanTextBuilder.create(activity, activity.getString(R.string.task_desc_17));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                descBuilder.append(String.valueOf(10));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.task_bg));
                descBuilder.append(activity.getString(R.string.task_desc_19));
                descBuilder.setColor(ContextCompat.getColor(activity, R.color.textAColor));
                holder.mTvDesc.setText(descBuilder.build());
                break;
            }
            // Clearing matters because holders are reused; without it, such a row would show the
            // icon and texts of the item the holder last displayed.
            default:
                holder.mIvTask.setImageDrawable(null);
                holder.mTvTitle.setText("");
                holder.mTvDesc.setText("");
                break;
        }
        // The tag hands the bound item to clickListener, which receives only the clicked view. It
        // is rewritten on every bind, so a recycled button never reports an earlier item.
        holder.mTvAction.setTag(itemBean);
        // Setting the listener on every bind replaces any earlier one, since a View holds a single
        // click listener.
        holder.mTvAction.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return tasks != null ? tasks.size() : 0;
    }

    /**
     * A plain list lookup with no bounds or null check. Within this class it is called only with
     * positions already checked against getItemCount: position - 1 only when position is above 0,
     * and position + 1 only when position is below the last index.
     */
    public final TaskCenterBean.TasksItemBean getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_task, null);
        return new ViewHolder(view);
    }

    /**
     * Holds the row's views. ButterKnife's generated binding assigns the fields directly, which is
     * why they are public rather than private.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_task)
        public ImageView mIvTask;
        @BindView(R.id.tv_cate)
        public TextView mTvCate;
        @BindView(R.id.tv_action)
        public TextView mTvAction;
        @BindView(R.id.iv_coin)
        public ImageView mIvCoin;
        @BindView(R.id.tv_desc)
        public TextView mTvDesc;
        @BindView(R.id.ll_root)
        public View mLlRoot;
        @BindView(R.id.view_divider)
        public View mViewDivider;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;

        /**
         * ButterKnife.bind must run first, because every view field is null until it returns and
         * the ViewUtils calls below would receive null views. Sizes and offsets are set once per
         * holder here, not on each bind, so they are the same for every row that reuses this
         * holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewUtils.setSize(mLlRoot, 1024, 0);
            ViewUtils.setSize(mIvTask, 144, 144);
            ViewUtils.setSize(mTvAction, 200, 84);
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
