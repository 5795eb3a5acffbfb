// Stand-in for the auto image slider library's page transform animations. Only SIMPLETRANSFORMATION
// is used; the stand-in SliderView only records it and animates nothing.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
