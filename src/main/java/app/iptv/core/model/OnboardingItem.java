/*
 * Immutable pair of a drawable resource id and a caption; SliderAdapter shows one page per item.
 */
package app.iptv.core.model;

import androidx.annotation.DrawableRes;

/** One walkthrough slide: an image and its text. */
public class OnboardingItem {
    private final int image;
    private final String text;

    public OnboardingItem(@DrawableRes int image, String text) {
        this.image = image;
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
