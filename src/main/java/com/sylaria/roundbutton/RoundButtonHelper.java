/*
 * Builds the drawing pieces of a round button and carries its style settings, which can travel in
 * a Parcel. createRoundDrawable returns a fresh GradientDrawable with fill, stroke and corner
 * radius. getBitmap2 loads a drawable resource as a Bitmap: it reuses a BitmapDrawable's own
 * bitmap and otherwise renders through drawableToBitmap. scaleColor lightens or darkens a color
 * channel by channel. Builder is a mutable holder of nullable settings filled by chained setters,
 * and writeToParcel and the Parcel constructor must visit its fields in the same order.
 */
package com.sylaria.roundbutton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.core.content.ContextCompat;

import e.m.a.c_2;

public class RoundButtonHelper {

	/**
	 * Each call creates a new GradientDrawable, so changing one result does not affect another.
	 * GradientDrawable takes strokeWidth and cornerRadius as pixels, and this one radius is used
	 * for all four corners.
	 */
	public static GradientDrawable createRoundDrawable(int backgroundColor, int strokeColor,
			int strokeWidth, int cornerRadius) {
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(backgroundColor);
		bg.setStroke(strokeWidth, strokeColor);
		bg.setCornerRadius(cornerRadius);

		return bg;
	}

	public static Bitmap getBitmap2(Context context, int icon) {
		Drawable drawable = ContextCompat.getDrawable(context, icon);

		// A BitmapDrawable already holds a bitmap, so getBitmap hands back that same object
		// instead of drawing a new one. Any other drawable type is rendered by drawableToBitmap.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		} else {
			return drawableToBitmap(drawable);
		}
	}

	/**
	 * Renders any drawable at its intrinsic size into a new ARGB_8888 bitmap. The drawable needs a
	 * positive intrinsic width and height: Bitmap.createBitmap throws IllegalArgumentException for
	 * zero or negative sizes, and a drawable with no intrinsic size reports -1.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// A drawable paints only inside its bounds, so the bounds are set to the full canvas
		// before draw. This changes the bounds of the caller's drawable, and they stay changed
		// after return.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		return bitmap;
	}

	// Multiplies each RGB channel by the factor, clamped to 255; alpha is kept.
	public static int scaleColor(int color, @FloatRange(from = 0, to = 2)
			float factor) {
		int a = Color.alpha(color);
		// Example: red 200 with factor 1.5 gives 300, which the min below clamps to 255. Green 201
		// with factor 0.5 gives 100.5, which Math.round turns into 101.
		int r = Math.round(Color.red(color) * factor);
		int g = Math.round(Color.green(color) * factor);
		int b = Math.round(Color.blue(color) * factor);

		return Color.argb(a,
				Math.min(r, 255),
				Math.min(g, 255),
				Math.min(b, 255));
	}

	/**
	 * Every field is a wrapper type left null until its setter runs, so null means not set.
	 * writeValue and readValue keep that null across a Parcel. Setters return this so calls can be
	 * chained.
	 */
	public static final class Builder implements Parcelable {

		/**
		 * Android reads a static field named CREATOR to rebuild Parcelable objects.
		 * createFromParcel passes the Parcel to the Builder(Parcel) constructor, which must read
		 * back what writeToParcel wrote.
		 */
		public static final Creator<Builder> CREATOR = new Creator<Builder>() {
			@Override
			public Builder createFromParcel(Parcel in) {
				return new Builder(in);
			}

			@Override
			public Builder[] newArray(int size) {
				return new Builder[size];
			}
		};
		public Integer fontResource;
		public Integer backgroundColor;
		public Integer borderColor;
		public Boolean animate;
		public Integer rippleColor;
		public Integer pressedColor;
		public Integer cornerRadius;
		public Integer iconResource;
		public c_2.h_2 shapeType;
		public Integer textColor;
		public Integer textSize;
		public Integer iconSize;
		public Integer iconPadding;
		public Integer strokeWidth;
		public Integer strokeColor;
		public Integer paddingLeft;
		public Integer paddingTop;
		public Integer paddingRight;
		public Integer paddingBottom;
		public Integer marginLeft;
		public Integer marginTop;
		public Integer marginRight;
		public Integer marginBottom;
		public Integer elevation;
		public String text;
		public Integer textStyle;
		public Integer cornerResource;

		public Builder setIconResource(@DrawableRes int iconResource) {
			this.iconResource = iconResource;
			return this;
		}

		public Builder setShapeType(c_2.h_2 shapeType) {
			this.shapeType = shapeType;
			return this;
		}

		public Builder setMarginLeft(int left) {
			this.marginLeft = left;
			return this;
		}

		public Builder setStrokeWidth(int strokeWidth) {
			this.strokeWidth = strokeWidth;
			return this;
		}

		public Builder setTextSize(int textSize) {
			this.textSize = textSize;
			return this;
		}

		public Builder setIconSize(int iconSize) {
			this.iconSize = iconSize;
			return this;
		}

		public Builder setIconPadding(int iconPadding) {
			this.iconPadding = iconPadding;
			return this;
		}

		public Builder setTextColor(int textColor) {
			this.textColor = textColor;
			return this;
		}

		public Builder setStrokeColor(int strokeColor) {
			this.strokeColor = strokeColor;
			return this;
		}

		public Builder setBorderColor(int borderColor) {
			this.borderColor = borderColor;
			return this;
		}

		public Builder setBackgroundColor(int backgroundColor) {
			this.backgroundColor = backgroundColor;
			return this;
		}

		public Builder setCornerRadius(int cornerRadius) {
			this.cornerRadius = cornerRadius;
			return this;
		}

		public Builder setPaddingLeft(int padding) {
			this.paddingLeft = padding;
			return this;
		}

		public Builder setPaddingTop(int padding) {
			this.paddingTop = padding;
			return this;
		}

		public Builder setPaddingRight(int padding) {
			this.paddingRight = padding;
			return this;
		}

		public Builder setPaddingBottom(int padding) {
			this.paddingBottom = padding;
			return this;
		}

		public Builder setMarginTop(int marginTop) {
			this.marginTop = marginTop;
			return this;
		}

		public Builder setMarginRight(int marginRight) {
			this.marginRight = marginRight;
			return this;
		}

		public Builder setMarginBottom(int marginBottom) {
			this.marginBottom = marginBottom;
			return this;
		}

		public Builder setElevation(int elevation) {
			this.elevation = elevation;
			return this;
		}

		public Builder setText(String text) {
			this.text = text;
			return this;
		}

		public Builder setPressedColor(int pressedColor) {
			this.pressedColor = pressedColor;
			return this;
		}

		public Builder setRippleColor(int rippleColor) {
			this.rippleColor = rippleColor;
			return this;
		}

		public Builder setAnimate(boolean animate) {
			this.animate = animate;
			return this;
		}

		/**
		 * Unlike the int setters above, this and setFontResource take Integer, so passing null
		 * clears the value back to not set.
		 */
		public Builder setTextStyle(Integer textStyle) {
			this.textStyle = textStyle;
			return this;
		}

		public Builder setFontResource(Integer fontResource) {
			this.fontResource = fontResource;
			return this;
		}

		public Builder setCornerResource(@DrawableRes int corner) {
			this.cornerResource = corner;
			return this;
		}

		public Builder() {

		}

		/**
		 * Reads fields in exactly the order writeToParcel writes them. A Parcel is a plain
		 * sequence, so adding, removing or moving a field on one side only shifts every later read
		 * onto the wrong value.
		 */
		public Builder(Parcel in) {
			backgroundColor = (Integer) in.readValue(Integer.class.getClassLoader());
			borderColor = (Integer) in.readValue(Integer.class.getClassLoader());
			animate = (Boolean) in.readValue(Boolean.class.getClassLoader());
			rippleColor = (Integer) in.readValue(Integer.class.getClassLoader());
			pressedColor = (Integer) in.readValue(Integer.class.getClassLoader());
			cornerRadius = (Integer) in.readValue(Integer.class.getClassLoader());
			iconResource = (Integer) in.readValue(Integer.class.getClassLoader());
			// -1 marks a null shape type
			int shapeOrdinal = in.readInt();
			// shapeType travels as its enum ordinal: 0 rebuilds the first constant of c_2.h_2, 1
			// the second, and so on. Reordering those constants changes what a stored ordinal
			// reads back as, and an ordinal past the end throws ArrayIndexOutOfBoundsException.
			shapeType = shapeOrdinal == -1 ? null : c_2.h_2.values()[shapeOrdinal];
			textColor = (Integer) in.readValue(Integer.class.getClassLoader());
			textSize = (Integer) in.readValue(Integer.class.getClassLoader());
			iconSize = (Integer) in.readValue(Integer.class.getClassLoader());
			iconPadding = (Integer) in.readValue(Integer.class.getClassLoader());
			strokeWidth = (Integer) in.readValue(Integer.class.getClassLoader());
			strokeColor = (Integer) in.readValue(Integer.class.getClassLoader());
			paddingLeft = (Integer) in.readValue(Integer.class.getClassLoader());
			paddingTop = (Integer) in.readValue(Integer.class.getClassLoader());
			paddingRight = (Integer) in.readValue(Integer.class.getClassLoader());
			paddingBottom = (Integer) in.readValue(Integer.class.getClassLoader());
			marginLeft = (Integer) in.readValue(Integer.class.getClassLoader());
			marginTop = (Integer) in.readValue(Integer.class.getClassLoader());
			marginRight = (Integer) in.readValue(Integer.class.getClassLoader());
			marginBottom = (Integer) in.readValue(Integer.class.getClassLoader());
			elevation = (Integer) in.readValue(Integer.class.getClassLoader());
			// text uses readString rather than readValue. writeString and readString also carry
			// null, so an unset text stays null.
			text = in.readString();
			textStyle = (Integer) in.readValue(Integer.class.getClassLoader());
			fontResource = (Integer) in.readValue(Integer.class.getClassLoader());
			cornerResource = (Integer) in.readValue(Integer.class.getClassLoader());
		}

		@Override
		public int describeContents() {
			// Returns 0 because no field holds a file descriptor.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeValue(backgroundColor);
			dest.writeValue(borderColor);
			dest.writeValue(animate);
			dest.writeValue(rippleColor);
			dest.writeValue(pressedColor);
			dest.writeValue(cornerRadius);
			dest.writeValue(iconResource);
			// Written with writeInt rather than writeValue, so the Parcel constructor must read it
			// with readInt at this same position.
			dest.writeInt(shapeType == null ? -1 : shapeType.ordinal());
			dest.writeValue(textColor);
			dest.writeValue(textSize);
			dest.writeValue(iconSize);
			dest.writeValue(iconPadding);
			dest.writeValue(strokeWidth);
			dest.writeValue(strokeColor);
			dest.writeValue(paddingLeft);
			dest.writeValue(paddingTop);
			dest.writeValue(paddingRight);
			dest.writeValue(paddingBottom);
			dest.writeValue(marginLeft);
			dest.writeValue(marginTop);
			dest.writeValue(marginRight);
			dest.writeValue(marginBottom);
			dest.writeValue(elevation);
			dest.writeString(text);
			dest.writeValue(textStyle);
			dest.writeValue(fontResource);
			dest.writeValue(cornerResource);
		}
	}
}
