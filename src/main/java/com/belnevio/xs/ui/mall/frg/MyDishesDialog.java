/*
 * Shows a bottom-sliding dialog that lists tableware and staple entries and keeps a running
 * selection of type-and-count pairs. The constructor builds the dialog and looks up its views, so
 * `showDialog` can be called right away. `showDialog` sets the title, seeds `selectedBeans` from
 * the given list and attaches a new adapter. The adapter's callback replaces the selected entry
 * for a type. The confirm button hands `selectedBeans` to the listener and dismisses the dialog.
 * `selectedBeans` is shared by `showDialog`, the adapter callback and `onClick`, so a listener
 * that keeps the list sees it cleared by the next `showDialog`.
 */
package com.belnevio.xs.ui.mall.frg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.belnevio.xs.R;
import com.belnevio.xs.model.mall.SelectRiceBean;
import com.belnevio.xs.model.order.TablewareAndRriceBean;
import com.belnevio.xs.ui.home.act.MealDetailActivity;
import com.belnevio.xs.ui.order.adp.TablewareAdapter;
import com.belnevio.xs.utils.MyCommonDialog;

import java.util.ArrayList;
import java.util.List;

public class MyDishesDialog implements View.OnClickListener {
    private MyCommonDialog commonDialog;
    private MealDetailActivity activity;
    private RecyclerView recyclerView;
    private Button sureButton;
    private TextView titleView;
    LinearLayout container;
    private OnDishesNumListener listener;

    /**
     * The listener receives this same list object, not a copy. The next `showDialog` call clears
     * it.
     */
    ArrayList<SelectRiceBean> selectedBeans = new ArrayList<>();


    public MyDishesDialog(MealDetailActivity activity) {
        this.activity = activity;
        createDialog();
    }

    private void initViews() {
        recyclerView = (RecyclerView) commonDialog.findView(R.id.rv_list);
        sureButton = (Button) commonDialog.findView(R.id.bt_sure);
        titleView = (TextView) commonDialog.findView(R.id.tv_title);
        sureButton.setOnClickListener(this);
    }


    private void createDialog() {
        commonDialog = new MyCommonDialog.Builder(activity)
                .setView(R.layout.dialog_dishes_details)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .showAnimationFormBottom()
                .bulider();
        // This must follow `bulider()`, because `findView` only finds views once the layout has
        // been set on the dialog.
        initViews();

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_sure) {
            // With nothing selected, the confirm press does nothing and the dialog stays open.
            if (selectedBeans == null || selectedBeans.size() == 0) {
                return;
            }
            // Without a listener, the dialog still dismisses, but the selection is not reported
            // anywhere.
            if (listener != null) {
                listener.addRichAndTableware(selectedBeans);
            }
            commonDialog.dismiss();
        }

    }

    public void setOnDishesNumListener(OnDishesNumListener listener) {
        this.listener = listener;
    }


    /**
     * tipsType 1 to 3 sets the title; any other value leaves the layout's own title. selectedBeans
     * starts afresh from the list's entries before the adapter shows the list.
     */
    public void showDialog(int tipsType, List<TablewareAndRriceBean> tablewareAndRriceBeanList) {
        // `getTipText` returns an empty string for any value other than 1 to 3, so
        // `TextUtils.isEmpty` skips the title update.
        String tipsText = getTipText(tipsType);
        if (!TextUtils.isEmpty(tipsText)) {
            titleView.setText(tipsText);
        }
        selectedBeans.clear();
        // A null or empty list leaves the selection empty, so confirm does nothing until the
        // adapter reports a count. Entries are copied as they are, so a list of (type 1, num 2)
        // and (type 2, num 0) gives two beans, including the zero count.
        if (tablewareAndRriceBeanList != null) {
            if (tablewareAndRriceBeanList.size() > 0) {
                for (int i = 0; i < tablewareAndRriceBeanList.size(); i++) {
                    int type = tablewareAndRriceBeanList.get(i).getType();
                    int num = tablewareAndRriceBeanList.get(i).getNum();
                    SelectRiceBean bean = new SelectRiceBean();
                    bean.setNumber(num);
                    bean.setType(type);
                    selectedBeans.add(bean);
                }
            }
        }
        // The adapter shows the caller's list, not `selectedBeans`, so changes in the selection do
        // not reorder the rows.
        TablewareAdapter adapter = new TablewareAdapter(R.layout.layout_dishes_details, tablewareAndRriceBeanList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // On each count change, any entry with that type is dropped, and then one is appended if
        // the count is positive. For example, (type 2, number 3) removes the old type 2 entry and
        // adds (2, 3) at the end. A count of 0 or below only removes it.
        adapter.setOnClickListener(new TablewareAdapter.OnClickListener() {
            @Override
            public void setData(int type, int number) {

                for (int i = 0; i < selectedBeans.size(); i++) {
                    if (selectedBeans.get(i).getType() == type) {
                        selectedBeans.remove(i);
                    }
                }
                if (number > 0) {
                    SelectRiceBean bean = new SelectRiceBean();
                    bean.setNumber(number);
                    bean.setType(type);
                    selectedBeans.add(bean);
                } else if (number == 0) {
                    for (int i = 0; i < selectedBeans.size(); i++) {
                        if (selectedBeans.get(i).getType() == type && number == 0) {
                            selectedBeans.remove(i);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Calling this while the dialog is already open rebinds the title, the selection and the
        // adapter without showing it again.
        if (commonDialog != null && !commonDialog.isShowing()) {
            commonDialog.show();
        }
    }

    /*** 设置容器高度
     * @param tip 提示类型
     */
    private void setContainerHeight(int tip) {
        // A tip of 1 fixes the height at 321dp converted to pixels, and any other value makes it
        // wrap its content. Nothing changes when the container has no layout params.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        if (layoutParams != null) {
            if (tip == 1) {
                layoutParams.height = SizeUtils.dp2px(321);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            container.setLayoutParams(layoutParams);
        }


    }

    /**
     * Maps the types 1, 2 and 3 to one of three fixed prompt strings, and every other value to an
     * empty string.
     */
    private String getTipText(int tipsType) {

        String tip = "";

        if (tipsType == 1) {
            tip = "温馨提示：当前菜品不含主食和餐具";
        } else if (tipsType == 2) {
            tip = "温馨提示：当前菜品不含主食";
        } else if (tipsType == 3) {
            tip = "温馨提示：当前菜品不含餐具";
        }
        return tip;
    }


    /**
     * Called at most once per confirm press, and only with a non-empty selection.
     */
    public interface OnDishesNumListener {
        void addRichAndTableware(ArrayList<SelectRiceBean> selectedBeans);
    }

}
