/*
 * Applies a user-chosen app language: the choice is stored as an int in SPUtils under
 * SAVE_LANGUAGE, mapped to a Locale and pushed into resources. init must run first, since
 * attachBaseContext, createLocalizedContext and updateLanguage go through getInstance, which
 * throws otherwise. From API 24 attachBaseContext wraps each context in a new configuration
 * context. Below that, setConfiguration rewrites the configuration of the context given to init.
 */
package com.belnevio.core.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;

import java.util.Locale;

/**
 * @describe 语言切换工具类
 */
public class MultiLanguageUtil {

    public static final String SAVE_LANGUAGE = "save_language";

    private Context context;
    /**
     * Created once by init under double-checked locking; volatile makes the finished object
     * visible to other threads.
     */
    private static volatile MultiLanguageUtil instance;

    private static final String TAG = "MultiLanguageUtil";

    /**
     * Only the first call stores its context; later calls with another context are ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (MultiLanguageUtil.class) {
                if (instance == null) {
                    instance = new MultiLanguageUtil(context);
                }
            }
        }
    }

    public static MultiLanguageUtil getInstance() {
        if (instance == null) {
            throw new IllegalStateException("You must be init MultiLanguageUtil first");
        }
        return instance;
    }

    /**
     * 获取保存在本地的语言类型
     *
     * @return 返回保存的语言类型
     */
    private Locale getSavedLocale() {
        // A missing value means follow the system; an unknown stored number falls through to
        // Simplified Chinese.
        int languageType = SPUtils.getInstance().getInt(SAVE_LANGUAGE, LanguageType.LANGUAGE_FOLLOW_SYSTEM);
        if (languageType == LanguageType.LANGUAGE_FOLLOW_SYSTEM) {
            return getSysLocale();
        }

        if (languageType == LanguageType.LANGUAGE_EN) {
            return Locale.ENGLISH;
        }

        if (languageType == LanguageType.LANGUAGE_CHINESE_SIMPLIFIED) {
            return Locale.SIMPLIFIED_CHINESE;
        }

        return Locale.SIMPLIFIED_CHINESE;
    }

    /**
     * 语言类型
     */
    public class LanguageType {
        public static final int LANGUAGE_FOLLOW_SYSTEM = 0;
        public static final int LANGUAGE_CHINESE_SIMPLIFIED = 1;
        public static final int LANGUAGE_EN = 2;

    }

    /**
     * 获取系统locale
     *
     * @return Locale 语言
     */
    public Locale getSysLocale() {
        //API 大于等于24使用getSystem().getConfiguration().getLocales().get(0)获取系统默认语言
        //否则使用getSystem().getConfiguration().locale
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                Resources.getSystem().getConfiguration().getLocales().get(0) :
                Resources.getSystem().getConfiguration().locale;
    }

    private MultiLanguageUtil(Context context) {
        this.context = context;
    }

    public static Context attachBaseContext(Context context) {
        // Both branches need init to have run; below API 24 the given context comes back unchanged
        // and only the shared context's resources are updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果API大于等于24需要创建一个新的context
            context = createLocalizedContext(context);
        } else {
            //低于24，调用setConfiguration方法
            getInstance().setConfiguration();
        }
        return context;
    }

    /**
     * 获取新的Context
     *
     * @param context 上下文
     * @return Context
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocalizedContext(Context context) {
        Configuration config = context.getResources().getConfiguration();
        //设置默认的语言
        config.setLocale(getInstance().getSavedLocale());
        //创建新的context，赋给他配置信息
        return context.createConfigurationContext(config);
    }

    public static boolean equalsCountry(Locale a, Locale b) {
        // True only when both language and country codes match, so en_US and en_GB differ here but
        // are equal under equalsLanguage.
        return equalsLanguage(a, b) && a.getCountry().equals(b.getCountry());
    }

    public static boolean equalsLanguage(Locale a, Locale b) {
        return a.getLanguage().equals(b.getLanguage());

    }

    /**
     * 获取本地语言的int类型值
     *
     * @return 语言类型的枚举值
     */
    public int getLanguageType() {
        // Every branch returns the stored value itself, so an unknown number is returned as is
        // rather than mapped.
        int languageType = SPUtils.getInstance().getInt(SAVE_LANGUAGE, LanguageType.LANGUAGE_FOLLOW_SYSTEM);
        if (languageType == LanguageType.LANGUAGE_CHINESE_SIMPLIFIED) {
            return LanguageType.LANGUAGE_CHINESE_SIMPLIFIED;
        }

        if (languageType == LanguageType.LANGUAGE_EN) {
            return LanguageType.LANGUAGE_EN;
        }

        if (languageType == LanguageType.LANGUAGE_FOLLOW_SYSTEM) {
            return LanguageType.LANGUAGE_FOLLOW_SYSTEM;
        }

        return languageType;
    }

    /**
     * 更新默认语言
     */
    public void setConfiguration() {
        //获取要改变的语言类型
        Locale locale = getSavedLocale();
        // The configuration from getResources is changed in place, then passed to
        // updateConfiguration so the resources reload with the new locale.
        Configuration config = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        Resources resources = context.getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * 保存语言类型并更新配置
     *
     * @param languageType 语言索引
     */
    public void updateLanguage(int languageType) {
        // Saves first because setConfiguration reads the locale back from SPUtils; it updates only
        // the context passed to init.
        SPUtils.getInstance().put(SAVE_LANGUAGE, languageType);
        getInstance().setConfiguration();
    }

}
