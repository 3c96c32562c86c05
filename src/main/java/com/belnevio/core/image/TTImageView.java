/*
 * An image view that reads five display settings from XML attributes when it is built: circle
 * rounding, corner rounding, blur radius, a failure image resource and a loading image resource.
 * It stores them and exposes getters and setters for other code. It does not itself use them when
 * drawing.
 */
package com.belnevio.core.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.belnevio.core.R;

public class TTImageView extends AppCompatImageView {

    private boolean isRoundAsCircle;
    /**
     * For each Integer setting, null means not set, so callers can tell an absent attribute from a
     * real value.
     */
    private Integer roundCorners = null;
    private Integer blurRadius = null;
    private Integer failureImageResId = null;
    private Integer loadingImageResId = null;

    public TTImageView(Context context) {
        // Every constructor chains to the three-argument one, so init runs exactly once per
        // instance.
        this(context, null);
    }

    public TTImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TTImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // When attrs is null, as from the one-argument constructor, each read below returns its
        // default.
        TypedArray style = context.obtainStyledAttributes(attrs, R.styleable.TTImageView);
        // rounding; a value of 0 means unset and is stored as null
        isRoundAsCircle = style.getBoolean(R.styleable.TTImageView_roundAsCircle, false);
        roundCorners = style.getInteger(R.styleable.TTImageView_roundCorners, 0);
        // An attribute of 0, or no attribute, becomes null. For example, roundCorners="0" leaves
        // the getter returning null, not 0.
        roundCorners = roundCorners == 0 ? null : roundCorners;
        // blur
        blurRadius = style.getInteger(R.styleable.TTImageView_blurRadius, 0);
        blurRadius = blurRadius == 0 ? null : blurRadius;
        // failure image
        failureImageResId = style.getInteger(R.styleable.TTImageView_failureImageResId, 0);
        failureImageResId = failureImageResId == 0 ? null : failureImageResId;
        // loading image
        loadingImageResId = style.getInteger(R.styleable.TTImageView_loadingImageResId, 0);
        loadingImageResId = loadingImageResId == 0 ? null : loadingImageResId;
        // Recycling must come after every read, because the TypedArray cannot be used once
        // recycled.
        style.recycle();
    }

    public Integer getBlurRadius() {
        return blurRadius;
    }

    public Integer getFailureImageResId() {
        return failureImageResId;
    }

    public Integer getLoadingImageResId() {
        return loadingImageResId;
    }

    public Integer getRoundCorners() {
        return roundCorners;
    }

    public boolean isRoundAsCircle() {
        return isRoundAsCircle;
    }

    /**
     * Setters store the value exactly as given, without the 0-to-null mapping that init applies.
     */
    public void setBlurRadius(Integer blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setFailureImageResId(Integer failureImageResId) {
        this.failureImageResId = failureImageResId;
    }

    public void setLoadingImageResId(Integer loadingImageResId) {
        this.loadingImageResId = loadingImageResId;
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        isRoundAsCircle = roundAsCircle;
    }

    public void setRoundCorners(Integer roundCorners) {
        this.roundCorners = roundCorners;
    }
}
