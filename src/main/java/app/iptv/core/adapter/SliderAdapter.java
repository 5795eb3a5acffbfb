/*
 * Feeds onboarding slides to the image slider, one page per OnboardingItem in list order. Each
 * page uses the item_slide layout to show the item's drawable and text.
 */
package app.iptv.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.iptv.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

import app.iptv.core.model.OnboardingItem;

/** Onboarding slides: an image and a caption per OnboardingItem. */
public final class SliderAdapter extends SliderViewAdapter<SliderAdapter.SlideViewHolder> {
    /**
     * Used only to inflate pages. The list is the caller's object and is read on every count and
     * bind.
     */
    private final Context context;
    private final List<OnboardingItem> items;

    public SliderAdapter(Context context, List<OnboardingItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SlideViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SlideViewHolder(LayoutInflater.from(context).inflate(R.layout.item_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(SlideViewHolder holder, int position) {
        OnboardingItem item = items.get(position);
        // The id is resolved here as a drawable resource, as OnboardingItem's constructor marks
        // it.
        holder.ivSlide.setImageResource(item.getImage());
        holder.tvSlide.setText(item.getText());
    }

    public static final class SlideViewHolder extends SliderViewAdapter.ViewHolder {
        final ImageView ivSlide;
        final TextView tvSlide;

        public SlideViewHolder(View itemView) {
            super(itemView);
            ivSlide = itemView.findViewById(R.id.ivSlide);
            tvSlide = itemView.findViewById(R.id.tvSlide);
        }
    }
}
