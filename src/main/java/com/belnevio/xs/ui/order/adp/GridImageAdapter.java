/*
 * Drives a grid of picked media. Each picked item shows a thumbnail, a delete badge and, for video
 * or audio, a duration label. While fewer than maxSelect items are present, one extra trailing
 * cell acts as the add button. getItemCount, getItemViewType and isShowAddItem agree that the add
 * cell sits at index mediaList.size(). The caller supplies the list with setList and must refresh
 * the adapter itself. Deleting through the badge changes that same list in place and notifies the
 * removal.
 */
package com.belnevio.xs.ui.order.adp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.tools.StringUtils;
import com.belnevio.xs.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * des:选择图片
 */
public class GridImageAdapter extends RecyclerView.Adapter< GridImageAdapter.ViewHolder > {
    public static final String TAG = "PictureSelector";
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater inflater;
    private Context context;
    private onAddPicClickListener addPicListener;

    /**
     * Replaced by setList with the caller's own list, which deletion then edits directly.
     */
    private List< LocalMedia > mediaList = new ArrayList<>();
    /**
     * Nine by default; setSelectMax changes it without redrawing.
     */
    private int maxSelect;

    /**
     * 点击添加图片跳转
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    private boolean androidQ;

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addPicListener = onAddPicClickListener;

        this.maxSelect = 9;  //默认可以选9个

        androidQ = SdkVersionUtils.checkedAndroid_Q();
    }


    @Override
    public int getItemCount() {
        // Example: with maxSelect 9, four items give five cells, the last being the add cell; nine
        // items give nine cells and no add cell.
        if (this.mediaList.size() < maxSelect) {
            return this.mediaList.size() + 1;
        }
        return this.mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * 设置选择的图片数据
     *
     * @param images
     */
    public void setList(List< LocalMedia > images) {
        this.mediaList = images;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    protected OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 设置选择最大图片数
     *
     * @param count
     */
    public void setSelectMax(int count) {
        this.maxSelect = count;
    }

    /**
     * True only for the cell just past the last item. When the list is full, no such position
     * exists, because getItemCount stops at size.
     */
    private boolean isShowAddItem(int position) {
        int size = mediaList.size() == 0 ? 0 : mediaList.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.mipmap.ic_add_img_data);
            viewHolder.mImg.setOnClickListener(v -> addPicListener.onAddPicClick());
            // INVISIBLE rather than GONE keeps the badge's space, so the add cell lays out like
            // the others.
            viewHolder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mIvDel.setVisibility(View.VISIBLE);
            viewHolder.mIvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The live adapter position is read at tap time, because the position captured
                    // at bind goes stale after earlier deletions.
                    int position = viewHolder.getAdapterPosition();
                    // 防止删除图片时，点击过快索引越界
                    if (position != RecyclerView.NO_POSITION && mediaList.size() > position) {
                        mediaList.remove(position);
                        notifyItemRemoved(position);
                        // Rebinds the following cells so their positions and the trailing add cell
                        // are refreshed.
                        notifyItemRangeChanged(position, mediaList.size());

                    }
                }
            });
            LocalMedia media = mediaList.get(position);
            int pictureType = media.getMimeType();
            String path;

            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            int mimeType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();
            // 2 表示视频
            viewHolder.tvDuration.setVisibility(mimeType == 2
                    ? View.VISIBLE : View.GONE);
            // For audio the label is shown whatever the check above decided and gets an audio
            // icon. Other types get a video icon, and the label stays visible only when the type
            // check gave 2.
            if (pictureType == PictureMimeType.ofAudio()) {
                viewHolder.tvDuration.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(viewHolder.tvDuration, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(viewHolder.tvDuration, drawable, 0);
            }
            // The duration text is set on every picked cell, even when the label is hidden.
            viewHolder.tvDuration.setText(DateUtils.timeParse(duration));
            // Audio has no frame to load, so a fixed placeholder is shown. Other types load from
            // the chosen path through Glide, center-cropped, with a flat color until loaded and
            // cached on disk.
            if (pictureType == PictureMimeType.ofAudio()) {
                viewHolder.mImg.setImageResource(R.drawable.audio_placeholder);
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6f6f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(viewHolder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(viewHolder.mImg);
            }
            //itemView 的点击事件
            if (mItemClickListener != null) {
                // Attached only if a listener was set before binding; it reports the live adapter
                // position at tap time.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; only onBindViewHolder tells the add cell apart.
        View view = inflater.inflate(R.layout.adp_gv_filter_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Holds the thumbnail, delete badge and duration label, found once per inflated cell.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;


        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            mIvDel = (ImageView) view.findViewById(R.id.iv_del);
            tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        }
    }


}
