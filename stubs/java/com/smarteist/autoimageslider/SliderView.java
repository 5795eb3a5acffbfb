// Stand-in for the auto image slider library's SliderView. It shows the current page's item view
// (created and bound by the adapter) and, once startAutoCycle() is called, moves to the next page
// every few seconds with a main-looper Handler, wrapping around. Indicator and transform
// animations are only recorded, not drawn.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    private static final long CYCLE_DELAY_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 0) {
                showPage((currentPosition + 1) % adapter.getCount());
            }
            handler.postDelayed(this, CYCLE_DELAY_MS);
        }
    };
    private SliderViewAdapter<?> adapter;
    private int currentPosition;
    private IndicatorAnimationType indicatorAnimation;
    private SliderAnimations transformAnimation;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        showPage(0);
    }

    public void startAutoCycle() {
        handler.removeCallbacks(advance);
        handler.postDelayed(advance, CYCLE_DELAY_MS);
    }

    public void setIndicatorAnimation(IndicatorAnimationType type) {
        indicatorAnimation = type;
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        transformAnimation = animation;
    }

    public int getCurrentPagePosition() {
        return currentPosition;
    }

    private void showPage(int position) {
        currentPosition = position;
        removeAllViews();
        if (adapter != null && position < adapter.getCount()) bind(adapter, position);
    }

    private <VH extends SliderViewAdapter.ViewHolder> void bind(SliderViewAdapter<VH> a, int position) {
        VH holder = a.onCreateViewHolder(this);
        a.onBindViewHolder(holder, position);
        addView(holder.itemView);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
