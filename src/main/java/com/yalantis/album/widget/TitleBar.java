/*
 * A white, clickable title bar view that inflates its layout and sends clicks on four child views
 * to one optional OnTitleBarListener. The constructor calls init(), which inflates the layout,
 * looks up the child views by id, attaches this as their click handler and then calls the
 * onInitView hook. The cancel view works as a select-all toggle: each click flips its label and
 * reports the new state.
 */
package com.yalantis.album.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.widget.MarqueeTextView;

public class TitleBar extends RelativeLayout implements View.OnClickListener {
    protected ImageView leftBack;
    protected MarqueeTextView titleView;
    protected TextView cancelView;
    protected ImageView arrowImage;
    protected RelativeLayout albumBg;
    protected View statusBarView;
    protected RelativeLayout titleBarLayout;
    protected OnTitleBarListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Subclasses may inflate a different layout, but it must contain every id that init() looks
     * up, because the returned views are used straight away to attach click listeners.
     */
    protected void initLayout() {
        LayoutInflater.from(getContext()).inflate(com.yalantis.album.R.layout.title_bar, this);
    }

    /**
     * Views must be inflated before the findViewById calls, and onInitView runs last so that
     * overrides see every child view already bound.
     */
    protected void init() {
        initLayout();
        setClickable(true);
        setFocusable(true);
        statusBarView = findViewById(R.id.top_status_bar);
        titleBarLayout = findViewById(R.id.rl_title_bar);
        leftBack = findViewById(R.id.ps_iv_left_back);
        albumBg = findViewById(R.id.ps_rl_album_bg);
        titleView = findViewById(R.id.ps_tv_title);
        arrowImage = findViewById(R.id.ps_iv_arrow);
        cancelView = findViewById(R.id.ps_tv_cancel);
        leftBack.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        albumBg.setOnClickListener(this);
        titleBarLayout.setOnClickListener(this);
        setBackgroundColor(Color.WHITE);
        onInitView();
    }

    /**
     * @see {@link #init()}
     */
    protected void onInitView() {

    }


    /**
     * 设置状态栏和标题栏的高度
     */
    public void adjustBarHeights() {
        // Sets the status strip to the device status bar height and the bar itself to 48dp
        // converted to pixels through the layout params.
        statusBarView.getLayoutParams().height = DensityUtil.getStatusBarHeight(getContext());
        titleBarLayout.getLayoutParams().height = DensityUtil.dip2px(getContext(), 48);
    }

    public ImageView getImageArrow() {
        return arrowImage;
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ps_iv_left_back) {
            if (listener != null) {
                listener.onBackClick();
            }
        } else if (id == R.id.ps_tv_cancel) {
            if (listener != null) {
                // This only runs when a listener is set; the label is flipped first, and the
                // callback then receives true when the new label is the second of the two strings,
                // so the first click after the first label reports true.
                cancelView.setText(cancelView.getText().equals("\u5168\u9009") ?
                        "\u5168\u4e0d\u9009" : "\u5168\u9009");
                listener.onSelectAllClick(cancelView.getText()
                        .equals("\u5168\u4e0d\u9009"));
            }
        } else if (id == R.id.ps_rl_album_bg) {
            if (listener != null) {
                listener.onAlbumClick(this);
            }
        } else if (id == R.id.rl_title_bar) {
            if (listener != null) {
                listener.onTitleClick();
            }
        }
    }


    public void setOnTitleBarListener(OnTitleBarListener onTitleBarListener) {
        listener = onTitleBarListener;
    }

    /**
     * @see {@link MarqueeTextView#setText(CharSequence)}
     */

    public void setTitle(String title) {
        titleView.setText(title);
    }


    /**
     * All callbacks have empty bodies, so callers override only the events they need.
     */
    public static class OnTitleBarListener {
        public void onBackClick() {
        }

        public void onAlbumClick(View v) {
        }

        public void onTitleClick() {
        }

        public void onSelectAllClick(boolean isReverse) {
        }
    }


}
