/*
 * Process-wide singleton list of live activities that can finish them all at once. TTBaseActivity
 * adds itself in onCreate and removes itself in onDestroy.
 */
package com.belnevio.core.view.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开中的 Activity（由 TTBaseActivity 在创建时加入、销毁时移除），用于退出应用
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 退出应用：关闭所有记录的 Activity（不结束进程）
     */
    public void exitApplication() {
        // 复制一份再遍历：finish 触发的 onDestroy 会从列表中移除
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Activities that are already finishing are skipped, so finish is not called on them
            // twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Also cleared here, because an activity may be finishing while its onDestroy has not run
        // yet.
        mActivities.clear();
    }
}
