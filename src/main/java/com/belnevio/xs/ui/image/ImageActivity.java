/*
 * Full-screen image viewer. initView reads a list of picture addresses and a start index from the
 * launching Intent, then backs a PhotoViewPager with a PagerAdapter that builds one click-to-close
 * ImageView per page. A counter text is kept in step with the selected page. The adapter and
 * showIndex share mPictures, which initView guarantees is non-null.
 */
package com.belnevio.xs.ui.image;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnevio.core.base.DefaultContract;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.ui.image.view.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片全屏预览：extras "PICTURE"（图片地址列表）从 "PICTURE_INDEX" 开始左右翻看，点击图片关闭。
 */
@Route(path = "/image/activity_image")
public class ImageActivity extends BaseTopActivity<DefaultContract.View, DefaultContract.Presenter> {

    @BindView(R.id.vp_image)
    PhotoViewPager vpImage;
    @BindView(R.id.tv_image_index)
    AppCompatTextView tvImageIndex;

    /**
     * Set once in initView and non-null afterwards; the adapter reads it live, so changing its
     * contents later requires notifyDataSetChanged on the adapter.
     */
    private List<String> mPictures;

    @Override
    public int getLayoutId() {
        return R.layout.act_image;
    }

    @NonNull
    @Override
    public DefaultContract.Presenter createPresenter() {
        return new DefaultContract.Presenter();
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Horizontal swipes page through the pictures.
        return false;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // No Autowired injector exists for this route, so the extras are read directly.
        mPictures = getIntent().getStringArrayListExtra("PICTURE");
        // A missing extra gives an empty list, so getCount returns 0 and the pager shows no pages.
        if (mPictures == null) {
            mPictures = new ArrayList<>();
        }
        vpImage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPictures.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A fresh ImageView is built each time the pager asks for a page; pages that leave
                // the pager's kept range are dropped through destroyItem.
                ImageView imageView = new ImageView(ImageActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ImageHelper.obtainImage(ImageActivity.this, mPictures.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Undoes the addView from instantiateItem; without it, discarded pages would pile
                // up in the container.
                container.removeView((View) object);
            }
        });
        vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The index may point past the list (the caller counts rows), so it is kept in range.
        int index = Math.max(0, Math.min(getIntent().getIntExtra("PICTURE_INDEX", 0), mPictures.size() - 1));
        // false skips the scroll animation. With 5 pictures and an index of 9, the clamp gives 4;
        // with an empty list, min gives -1 and max raises it to 0.
        vpImage.setCurrentItem(index, false);
        // Called directly because setCurrentItem does not fire onPageSelected when the target is
        // already the current page, such as index 0 on a fresh pager.
        showIndex(index);
    }

    private void showIndex(int position) {
        // Shows a 1-based counter: position 2 of 5 pictures gives "3/5", and an empty list shows
        // nothing.
        tvImageIndex.setText(mPictures.isEmpty() ? "" : (position + 1) + "/" + mPictures.size());
    }

    /**
     * No extra listeners are needed; closing is wired per page in instantiateItem.
     */
    @Override
    protected void initEvent() {
    }

    /**
     * Nothing to load, since all data comes from the Intent.
     */
    @Override
    public void obtainData() {
    }
}
