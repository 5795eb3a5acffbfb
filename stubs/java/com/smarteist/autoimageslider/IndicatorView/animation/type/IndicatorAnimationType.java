// Stand-in for the auto image slider library's indicator animation types. Only WORM is used; the
// stand-in SliderView only records it and draws no indicator.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
