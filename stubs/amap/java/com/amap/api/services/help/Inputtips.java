/* Stand-in for the unserved library AMap search (com.amap.api:search): input tips from the POI data file for a typed keyword; answers on the main looper with code 1000. */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Places whose name, address or type holds the keyword; only in the city when limited. */
    public void requestInputtipsAsyn() {
        PoiData.answer(new Runnable() {
            @Override
            public void run() {
                List<Tip> tips = new ArrayList<>();
                String keyword = query.keyword == null ? "" : query.keyword.trim();
                if (!keyword.isEmpty()) {
                    for (PoiItem item : PoiData.load(context)) {
                        if (PoiData.matches(item, keyword) && (!query.cityLimit || PoiData.inCity(item, query.city))) {
                            tips.add(new Tip(item));
                        }
                    }
                }
                if (listener != null) listener.onGetInputtips(tips, PoiData.CODE_OK);
            }
        });
    }
}
