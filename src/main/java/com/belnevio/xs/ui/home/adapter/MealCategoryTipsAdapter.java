/*
 * Shows the row of food-category tabs. Position 0 is always a fixed "全部" (all) tab with a local
 * icon; every other tab uses the model's name and icon URL. The selected tab is held in a static
 * index shared by all instances, and this index drives the text color, the background and the
 * all-tab icon on each bind. Tapping a tab stores its position, sends a member-behavior record and
 * posts the category on the RxBus tag "MEAL_CATEGORY_TYPE". Every item is then rebound so the old
 * and new tabs both update.
 */
package com.belnevio.xs.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.hwangjr.rxbus.RxBus;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseHolder;
import com.belnevio.xs.R;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.main.MealCategoryModel;
import com.belnevio.xs.utils.MemberRecordUtil;

import java.util.List;

/**
 * 功 能: 美食专区分类tips
 */
public class MealCategoryTipsAdapter extends RecyclerBaseAdapter<MealCategoryModel> {

    /**
     * Static, so it outlives any one adapter and is shared across instances; a new screen must
     * reset it through setSelectIndex or it keeps the last tab chosen.
     */
    private static int selectIndex = 0;

    public MealCategoryTipsAdapter(@NonNull Context context, @NonNull List<MealCategoryModel> list) {
        super(context, list);
    }

    public static void setSelectIndex(int index) {
        MealCategoryTipsAdapter.selectIndex = index;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_meal_category_tips, parent, false);

        return new BaseHolder(view);
    }

    @Override
    protected void bindDataForView(BaseHolder holder, MealCategoryModel model, int position) {
        TTImageView iv_category = holder.getView(R.id.iv_category);
        TextView tv_category = holder.getView(R.id.tv_category);

        if (model != null) {
            String name = model.getName();
            String iconUrl = model.getIconUrl();
            int id = model.getId();
            iv_category.setRoundAsCircle(true);
            // The all tab starts with its selected-style icon here; if it is not the selected tab,
            // the else branch below swaps in the unselected icon.
            if (position == 0) {
                iv_category.setImageResource(R.mipmap.item_meal_category_icon);
            } else{
                ImageHelper.obtainImage(getContext(), iconUrl, iv_category);
            }
            tv_category.setTextColor(ContextCompat.getColor(getContext(), selectIndex == position ?
                    R.color.color_e2470e : R.color.color_333333));
            if(selectIndex == position){
                iv_category.setBackgroundResource(R.drawable.icon_select_bg);
            }else{
                iv_category.setBackgroundResource(R.drawable.icon_gray_bg);
                if(position == 0){
                    iv_category.setImageResource(R.mipmap.nav_all_unselected_icon);
                }
            }

            tv_category.setText(position == 0 ? "全部":name);
            // A new listener is set on each bind, capturing this model's name and id for the
            // record and the bus payload.
            holder.setOnItemClickListener(new BaseHolder.OnViewClickListener() {
                @Override
                public void onViewClick(View view, int pos) {
                    // A fast second tap is ignored before any state changes, so a double tap
                    // doesn't post the category twice.
                    if (ClickUtils.isFastDoubleClick()) {// 防止快速点击
                        return;
                    }
                    // The position given to the click callback becomes the new selection that
                    // every bind reads.
                    selectIndex = pos;

                    if (pos == 0){
                        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_NAVIGATION_MENU_DETAILS_CATEGORY,MemberRecordUtil.getInstance().
                                returnMemberRecordTab("分类名称", "全部"));
                        // For the all tab the payload is the tag string itself; other tabs send
                        // their numeric id as a string, e.g. id 12 posts "12".
                        RxBus.get().post("MEAL_CATEGORY_TYPE", "MEAL_CATEGORY_TYPE");
                    }else{
                        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_NAVIGATION_MENU_DETAILS_CATEGORY,MemberRecordUtil.getInstance().
                                returnMemberRecordTab("分类名称", name));
                        RxBus.get().post("MEAL_CATEGORY_TYPE", id + "");
                    }

                    // A full refresh is used because both the previously selected tab and the new
                    // one must be redrawn.
                    notifyDataSetChanged();
                }
            });

        }
    }
}
