/* Stand-in for the unserved library titlebar (com.wuhenzhizao:titlebar): a title bar with left text/button, centre title or search box and right text/button, reporting clicks by action code. */
package com.wuhenzhizao.titlebar.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.R;

public class CommonTitleBar extends RelativeLayout {

    /**
     * These action codes are private in this stub, so listeners must compare against the bare
     * numbers, while the library declares them public on CommonTitleBar.
     */
    private static final int ACTION_LEFT_TEXT = 1;
    private static final int ACTION_LEFT_BUTTON = 2;
    private static final int ACTION_RIGHT_TEXT = 3;
    private static final int ACTION_RIGHT_BUTTON = 4;
    private static final int ACTION_SEARCH_SUBMIT = 6;

    private static final int TYPE_TEXT = 1;
    private static final int TYPE_BUTTON = 2;
    private static final int TYPE_SEARCH = 2;
    private static final int TEXT_COLOR = 0xff333333;

    private TextView leftTextView;
    private ImageButton leftImageButton;
    private TextView centerTextView;
    private LinearLayout centerSearchView;
    private EditText centerSearchEditText;
    private TextView rightTextView;
    private ImageButton rightImageButton;

    private OnTitleBarListener listener;
    private OnTitleBarDoubleClickListener doubleClickListener;
    private GestureDetector gestureDetector;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub reads only these attributes and uses a fixed colour and size for the side
        // texts, while the library also reads styling attributes for them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        setBackgroundColor(a.getColor(R.styleable.CommonTitleBar_titleBarColor, Color.WHITE));
        boolean fillStatusBar = a.getBoolean(R.styleable.CommonTitleBar_fillStatusBar, false);
        boolean showBottomLine = a.getBoolean(R.styleable.CommonTitleBar_showBottomLine, true);
        int leftType = a.getInt(R.styleable.CommonTitleBar_leftType, 0);
        String leftText = a.getString(R.styleable.CommonTitleBar_leftText);
        int leftImage = a.getResourceId(R.styleable.CommonTitleBar_leftImageResource, 0);
        int centerType = a.getInt(R.styleable.CommonTitleBar_centerType, TYPE_TEXT);
        String centerText = a.getString(R.styleable.CommonTitleBar_centerText);
        int centerTextColor = a.getColor(R.styleable.CommonTitleBar_centerTextColor, TEXT_COLOR);
        int rightType = a.getInt(R.styleable.CommonTitleBar_rightType, 0);
        String rightText = a.getString(R.styleable.CommonTitleBar_rightText);
        int rightImage = a.getResourceId(R.styleable.CommonTitleBar_rightImageResource, 0);
        a.recycle();

        if (fillStatusBar) {
            fillStatusBar(context);
        }

        if (leftType == TYPE_TEXT) {
            leftTextView = sideText(leftText, ACTION_LEFT_TEXT);
            addView(leftTextView, sideParams(ALIGN_PARENT_LEFT));
        } else if (leftType == TYPE_BUTTON) {
            leftImageButton = sideButton(leftImage, ACTION_LEFT_BUTTON);
            addView(leftImageButton, sideParams(ALIGN_PARENT_LEFT));
        }
        if (rightType == TYPE_TEXT) {
            rightTextView = sideText(rightText, ACTION_RIGHT_TEXT);
            addView(rightTextView, sideParams(ALIGN_PARENT_RIGHT));
        } else if (rightType == TYPE_BUTTON) {
            rightImageButton = sideButton(rightImage, ACTION_RIGHT_BUTTON);
            addView(rightImageButton, sideParams(ALIGN_PARENT_RIGHT));
        }
        if (centerType == TYPE_TEXT) {
            centerTextView = new TextView(context);
            centerTextView.setText(centerText);
            centerTextView.setTextColor(centerTextColor);
            centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            centerTextView.setSingleLine();
            centerTextView.setEllipsize(TextUtils.TruncateAt.END);
            centerTextView.setMaxWidth(getResources().getDisplayMetrics().widthPixels - dp(120));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_HORIZONTAL);
            lp.addRule(CENTER_VERTICAL);
            addView(centerTextView, lp);
        } else if (centerType == TYPE_SEARCH) {
            addSearchView(context);
        }
        if (showBottomLine) {
            View line = new View(context);
            line.setBackgroundColor(0xffdddddd);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            addView(line, lp);
        }
    }

    /** 状态栏透明，标题栏从屏幕顶部画起并让出状态栏高度 */
    private void fillStatusBar(Context context) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        int height = id == 0 ? 0 : res.getDimensionPixelSize(id);
        setPadding(getPaddingLeft(), getPaddingTop() + height, getPaddingRight(), getPaddingBottom());
    }

    /**
     * This search box is a plain grey field that reports only ACTION_SEARCH_SUBMIT with the typed
     * text, while the library's box also has a search icon and a right-hand voice or delete button
     * with their own actions.
     */
    private void addSearchView(Context context) {
        centerSearchView = new LinearLayout(context);
        centerSearchView.setGravity(Gravity.CENTER_VERTICAL);
        centerSearchView.setBackgroundColor(0xfff2f2f2);
        centerSearchEditText = new EditText(context);
        centerSearchEditText.setBackground(null);
        centerSearchEditText.setSingleLine();
        centerSearchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        centerSearchEditText.setPadding(dp(12), 0, dp(12), 0);
        centerSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        centerSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    click(v, ACTION_SEARCH_SUBMIT, v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        centerSearchView.addView(centerSearchEditText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(32));
        lp.addRule(CENTER_VERTICAL);
        View left = leftTextView != null ? leftTextView : leftImageButton;
        View right = rightTextView != null ? rightTextView : rightImageButton;
        if (left != null) {
            lp.addRule(RIGHT_OF, left.getId());
        }
        if (right != null) {
            lp.addRule(LEFT_OF, right.getId());
        }
        lp.leftMargin = left == null ? dp(12) : 0;
        lp.rightMargin = dp(12);
        addView(centerSearchView, lp);
    }

    private TextView sideText(String text, final int action) {
        final TextView tv = new TextView(getContext());
        tv.setId(View.generateViewId());
        tv.setText(text);
        tv.setTextColor(TEXT_COLOR);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(12), 0, dp(12), 0);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v, action, null);
            }
        });
        return tv;
    }

    private ImageButton sideButton(int image, final int action) {
        ImageButton button = new ImageButton(getContext());
        button.setId(View.generateViewId());
        button.setBackground(null);
        if (image != 0) {
            button.setImageResource(image);
        }
        button.setPadding(dp(12), 0, dp(12), 0);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v, action, null);
            }
        });
        return button;
    }

    private LayoutParams sideParams(int alignRule) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44));
        lp.addRule(alignRule);
        lp.addRule(CENTER_VERTICAL);
        return lp;
    }

    private void click(View v, int action, String extra) {
        if (listener != null) {
            listener.onClicked(v, action, extra);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /** 高度不是固定值时取 44dp（加上状态栏留白） */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getPaddingTop() + dp(44) + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public View getCenterSearchView() {
        return centerSearchView;
    }

    public EditText getCenterSearchEditText() {
        return centerSearchEditText;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    /** 本替身没有自定义布局，返回左侧显示的视图 */
    public View getLeftCustomView() {
        return leftTextView != null ? leftTextView : leftImageButton;
    }

    /** 返回中间显示的视图 */
    public View getCenterCustomView() {
        return centerTextView != null ? centerTextView : centerSearchView;
    }

    /** 返回右侧显示的视图 */
    public View getRightCustomView() {
        return rightTextView != null ? rightTextView : rightImageButton;
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setDoubleClickListener(OnTitleBarDoubleClickListener listener) {
        doubleClickListener = listener;
        gestureDetector = listener == null ? null : new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        doubleClickListener.onClicked(CommonTitleBar.this);
                        return true;
                    }
                });
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    public interface OnTitleBarDoubleClickListener {
        void onClicked(View v);
    }
}
