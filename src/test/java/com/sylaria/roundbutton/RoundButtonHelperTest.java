/*
 * Robolectric tests of RoundButtonHelper: the round drawable it builds, its colour scaling, and
 * its Builder surviving a Parcel round trip. The stroke width and colour are read through the
 * Robolectric shadow, because GradientDrawable offers no public getters for them.
 */
package com.sylaria.roundbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import e.m.a.c_2;

@RunWith(RobolectricTestRunner.class)
public class RoundButtonHelperTest {
    @Test
    public void createRoundDrawable() {
        GradientDrawable drawable = RoundButtonHelper.createRoundDrawable(Color.RED, Color.BLUE, 3, 12);
        assertEquals(Color.RED, drawable.getColor().getDefaultColor());
        assertEquals(12f, drawable.getCornerRadius(), 0f);
        assertEquals(3, shadowOf(drawable).getStrokeWidth());
        assertEquals(Color.BLUE, shadowOf(drawable).getStrokeColor());
    }

    @Test
    public void scaleColorClampsAndRoundsAndKeepsAlpha() {
        // Red 200 × 1.5 = 300 clamps to 255, green 101 × 1.5 = 151.5 rounds to 152, and alpha 0x80
        // is left as it is.
        assertEquals(Color.argb(0x80, 255, 152, 0), RoundButtonHelper.scaleColor(Color.argb(0x80, 200, 101, 0), 1.5f));
        // Green 101 × 0.5 = 50.5 rounds up to 51 and red 200 × 0.5 gives 100, while alpha again
        // stays 0x80.
        assertEquals(Color.argb(0x80, 100, 51, 0), RoundButtonHelper.scaleColor(Color.argb(0x80, 200, 101, 0), 0.5f));
    }

    @Test
    public void builderSurvivesAParcelRoundTrip() {
        RoundButtonHelper.Builder builder = new RoundButtonHelper.Builder()
                .setBackgroundColor(1).setAnimate(true).setShapeType(c_2.h_2.OVAL).setStrokeWidth(4)
                .setMarginBottom(9).setElevation(10).setText("Go").setFontResource(11).setCornerResource(12);
        Parcel parcel = Parcel.obtain();
        builder.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start of what was written.
        parcel.setDataPosition(0);
        RoundButtonHelper.Builder copy = RoundButtonHelper.Builder.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(Integer.valueOf(1), copy.backgroundColor);
        assertEquals(Boolean.TRUE, copy.animate);
        assertEquals(c_2.h_2.OVAL, copy.shapeType);
        assertEquals(Integer.valueOf(4), copy.strokeWidth);
        assertEquals(Integer.valueOf(9), copy.marginBottom);
        assertEquals(Integer.valueOf(10), copy.elevation);
        assertEquals("Go", copy.text);
        assertEquals(Integer.valueOf(11), copy.fontResource);
        assertEquals(Integer.valueOf(12), copy.cornerResource);
        // Fields never set come back as null rather than as a default, so the parcel keeps unset
        // values distinct.
        assertNull(copy.borderColor);
        assertNull(copy.textStyle);
    }
}
