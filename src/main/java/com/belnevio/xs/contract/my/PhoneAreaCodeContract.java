/*
 * Loads the phone area-code list from a bundled JSON asset, parses it with Gson and sorts it by
 * each entry's first-letter key before handing the list to the view. The whole job runs
 * synchronously in one call, and no state is kept between calls.
 */
package com.belnevio.xs.contract.my;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.google.gson.reflect.TypeToken;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.view.base.BaseView;
import com.belnevio.xs.model.my.PhoneAreaCodeModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * PhoneAreaCodeContract
 */

public class PhoneAreaCodeContract {

    public interface View extends BaseView {

        void showContext(List<PhoneAreaCodeModel> codes);

    }

    public static class Presenter extends BasePresenterNull<View> {

        public void formatAreaData() {
            String lgbtData = ResourceUtils.readAssets2String("areacode.json");
            List<PhoneAreaCodeModel> phoneAreas = GsonUtils.fromJson(lgbtData, new TypeToken<List<PhoneAreaCodeModel>>() {
            }.getType());
            // Collections.sort is stable, so entries sharing a key keep their asset order.
            // Example: keys "#", "B", "@", "A" come out as "@", "A", "B", "#".
            Collections.sort(phoneAreas, new Comparator<PhoneAreaCodeModel>() {
                @Override
                public int compare(PhoneAreaCodeModel o1, PhoneAreaCodeModel o2) {
                    if (o1.getFirstPy().equals(o2.getFirstPy())){
                        return 0;
                    }
                    // "@" is forced ahead of everything, and everything is forced ahead of "#".
                    if (o1.getFirstPy().equals("@")||o2.getFirstPy().equals("#")){
                        return -1;
                    }
                    if (o1.getFirstPy().equals("#")||o2.getFirstPy().equals("@")){
                        return 1;
                    }
                    // Other keys use plain case-sensitive String ordering.
                    return o1.getFirstPy().compareTo(o2.getFirstPy());
                }
            });
            getView().showContext(phoneAreas);
        }

    }

}
