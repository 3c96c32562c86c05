/*
 * Feeds a RecyclerView grid of picked media (images, video or audio) that can end with an extra
 * "add" cell. getItemCount adds that cell while the list is below maxSelectCount. isAddPicPosition
 * places it at the position equal to the list size, and its click goes to onAddPicClickListener.
 * Every other cell loads a thumbnail, shows a duration label, and has a delete icon that removes
 * the item from the shared list and notifies the grid. setList swaps the list without notifying,
 * so the caller must refresh the adapter afterwards.
 */
package com.belnevio.xs.ui.home.adapter;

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
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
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

public class EvaluateImgAdapter extends RecyclerView.Adapter<EvaluateImgAdapter.ViewHolder> {
    /**
     * TYPE_CAMERA marks the trailing add cell and TYPE_PICTURE a media cell; getItemViewType picks
     * between them by position alone.
     */
    public static final int TYPE_CAMERA = 1, TYPE_PICTURE = 2;
    public static final String TAG = "PictureSelector";
    private Context context;
    private LayoutInflater inflater;
    /**
     * The same list object the caller passed to setList, so deletions made here are visible to the
     * caller as well.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Upper limit on picked items. It defaults to 9 and is changed through setSelectMax.
     */
    private int maxSelectCount = 9;
    private onAddPicClickListener addPicClickListener;
    private boolean isAndroidQ;
    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Example: with a limit of 9 and 3 items this returns 4, three media cells plus the add cell.
     * At 9 items it returns 9 and the add cell disappears.
     */
    public int getItemCount() {
        if (mediaList.size() < maxSelectCount) {
            return mediaList.size() + 1;
        }
        return mediaList.size();
    }

    public int getItemViewType(int position) {
        if (isAddPicPosition(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * Stores the reference and triggers no redraw; a notify call has to follow for the grid to
     * show the new list.
     */
    public void setList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public EvaluateImgAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
        isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
    }

    /**
     * The new limit takes effect the next time the grid asks for getItemCount, for example after a
     * notify call.
     */
    public void setSelectMax(int selectMax) {
        this.maxSelectCount = selectMax;
    }

    /**
     * The add cell always follows the last media item. When the list is full the count equals the
     * size, so no position reaches the size and no add cell is bound.
     */
    private boolean isAddPicPosition(int position) {
        int size = mediaList.size() == 0 ? 0 : mediaList.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.mipmap.icon_upload_img);
            viewHolder.mImg.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            // INVISIBLE keeps the delete icon's space, so the add cell is laid out the same as a
            // media cell.
            viewHolder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mIvDel.setVisibility(View.VISIBLE);
            viewHolder.mIvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bind-time
                    // index, because earlier deletions shift the items that come after them.
                    int index = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION && mediaList.size() > index) {
                        mediaList.remove(index);
                        notifyItemRemoved(index);
                        // Rebinds every cell from the removed index onward, so each delete
                        // listener and thumbnail matches its new position. The recomputed count
                        // can also bring the add cell back.
                        notifyItemRangeChanged(index, mediaList.size());
                    }
                }
            });
            LocalMedia media = mediaList.get(i);
            int mimeType = media.getMimeType();
            String path = "";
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
                // Logs the compressed file size in whole kilobytes through integer division, for
                // example 153600 bytes gives "150k".
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();
            // 2 为视频类型
            viewHolder.tvDuration.setVisibility(pictureType == 2
                    ? View.VISIBLE : View.GONE);
            // Audio forces the duration label to show and gives it the audio icon. Every other
            // item gets the video icon, even when the label stays hidden.
            if (mimeType == PictureMimeType.ofAudio()) {
                viewHolder.tvDuration.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(viewHolder.tvDuration, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(viewHolder.tvDuration, drawable, 0);
            }
            viewHolder.tvDuration.setText(DateUtils.timeParse(duration));
            if (mimeType == PictureMimeType.ofAudio()) {
                // Audio items show a fixed placeholder instead of loading the file path.
                viewHolder.mImg.setImageResource(R.drawable.audio_placeholder);
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6f6f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // Loads the chosen path center-cropped with rounded corners of radius 8, a flat
                // colour placeholder while it loads, and DiskCacheStrategy.ALL so both the source
                // and the transformed image are cached.
                Glide.with(viewHolder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(8)))
                        .into(viewHolder.mImg);
            }
            // 图片点击事件
            if (mItemClickListener != null) {
                // Attached only when a listener was set before binding. The position is read at
                // click time so it stays correct after deletions.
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
    public EvaluateImgAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both view types inflate the same layout; the differences come only from what
        // onBindViewHolder sets.
        View view = null;
        view = inflater.inflate(R.layout.adapter_evaluate_image, viewGroup, false);
        return new EvaluateImgAdapter.ViewHolder(view);
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Caches the thumbnail, delete icon and duration label so binding avoids repeated findViewById
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg, mIvDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            mIvDel = (ImageView) view.findViewById(R.id.iv_del);
            tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        }
    }
}
