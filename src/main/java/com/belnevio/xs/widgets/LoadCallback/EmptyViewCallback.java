/*
 * Supplies LoadSir with the empty-state page. onCreateView names the layout, and onAttach fills
 * its image and message from the fields the constructors set. A preset type from 1 to 5 picks a
 * fixed image and message. A positive image and string resource pair gives a custom one, and a
 * default is used when neither applies. The reload flag decides whether taps on the page are
 * passed on.
 */
package com.belnevio.xs.widgets.LoadCallback;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.belnevio.xs.R;
import com.belnevio.xs.utils.UserUtil;

public class EmptyViewCallback extends Callback {

    /**
     * -1 matches no preset branch in onAttach, so constructors that take no type fall through to
     * the custom pair or the default.
     */
    private int emptyViewType = -1;
    private boolean isReLoad = false;
    /**
     * resId and strId are custom image and string resource ids. They stay 0 when a constructor
     * does not set them, and they are used only when both are above zero.
     */
    private int resId;
    private int strId;


    @Override
    protected int onCreateView() {
        return R.layout.layout_ept;
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        ImageView imageView = view.findViewById(R.id.iv_pic);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        // The custom pair is applied first, so a preset type below still overrides it; e.g. new
        // EmptyViewCallback(2, img, txt) ends up showing the coupon image and text.
        if (resId>0&&strId>0){
            imageView.setImageResource(resId);
            tvMsg.setText(strId);
        }
        // Type 1 turns the message into an outlined, tappable button instead of plain text.
        if (emptyViewType == 1) {
            imageView.setImageResource(R.mipmap.search_data_empty_tips);
            tvMsg.setBackground(ContextCompat.getDrawable(context,R.drawable.e2470e_4dp_rectangle));
            tvMsg.setTextColor(ContextCompat.getColor(context,R.color.color_e2470e));
            tvMsg.setText(StringUtils.getString(R.string.start_ordering));
            // dp2px converts 12 dp and 9 dp to pixels for the button's horizontal and vertical
            // padding.
            tvMsg.setPadding(SizeUtils.dp2px(12),SizeUtils.dp2px(9),SizeUtils.dp2px(12),SizeUtils.dp2px(9));
            tvMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both events are posted only when UserUtil.judgeStartLogin() returns true;
                    // the second carries the string "0".
                    if (UserUtil.judgeStartLogin()) {
                        // 跳转到首页 点餐
                        RxBus.get().post("TO_HOME_PAY_MEAL", "TO_HOME_PAY_MEAL");
                        RxBus.get().post("CHANGE_CUR_NAVIGATION", "0");
                    }
                }
            });
        } else if (emptyViewType == 2) {
            imageView.setImageResource(R.mipmap.error_no_coupon_bg);
            tvMsg.setText(StringUtils.getString(R.string.error_no_coupon));
        }else if (emptyViewType==3){
            imageView.setImageResource(R.mipmap.error_no_content_bg);
            tvMsg.setText(StringUtils.getString(R.string.error_no_content));
        }
        else if (emptyViewType==4) {
            imageView.setImageResource(R.mipmap.error_no_address_bg);
            tvMsg.setText(StringUtils.getString(R.string.error_no_address));
        }else if (emptyViewType==5) {
            // 购物车为空
            imageView.setImageResource(R.mipmap.ic_shopping_image);
            tvMsg.setText(StringUtils.getString(R.string.cart_empty));
        }
        else if (!(resId>0&&strId>0)) {
            imageView.setImageResource(R.mipmap.ic_shopping_image);
            tvMsg.setText(StringUtils.getString(R.string.error_no_content));
        }
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {

        // Returning true keeps LoadSir from passing the tap to its reload listener, so isReLoad
        // true makes the page ignore taps, while the default false lets a tap trigger a reload.
        if (isReLoad) {
            return true;
        } else {
            return false;
        }

    }

    public EmptyViewCallback() {

    }

    public EmptyViewCallback(int emptyViewType, int resid, int strId) {
        this.emptyViewType = emptyViewType;
        this.resId = resid;
        this.strId = strId;
    }

    public EmptyViewCallback(int emptyViewType) {
        this.emptyViewType = emptyViewType;
    }

    /**
     * Without a type, only the pair decides: both ids positive show them, otherwise the default
     * page appears.
     */
    public EmptyViewCallback( int resId, int strId) {
        this.resId = resId;
        this.strId = strId;
    }

    public EmptyViewCallback(int emptyViewType, boolean isReLoad) {
        this.emptyViewType = emptyViewType;
        this.isReLoad = isReLoad;
    }

    public EmptyViewCallback(int emptyViewType, boolean isReLoad,int resId, int strId) {
        this.emptyViewType = emptyViewType;
        this.isReLoad = isReLoad;
        this.resId = resId;
        this.strId = strId;
    }
}
