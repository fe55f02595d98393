/*
 * Maps a float position to one of 256 stored colours, and offers helpers that fill ranges of that
 * table with a constant or with colours blended by ImageMath.mixColors. Cloning copies the array,
 * while the array constructor and setMap keep the caller's array.
 */
package com.bramerel.collage.familyphoto.other;

import com.bramerel.collage.familyphoto.colorpicker.Colormap;

/**
 * A colormap backed by an array of 256 colors.
 */
public class ArrayColormap implements Colormap, Cloneable {

  protected int[] map;

  public ArrayColormap() {
    this.map = new int[256];
  }

  public ArrayColormap(final int[] map) {
    this.map = map;
  }

  @Override
  public Object clone() {

    try {
      final ArrayColormap clonedMap = (ArrayColormap) super.clone();
      clonedMap.map = this.map.clone();
      return clonedMap;
    } catch (final CloneNotSupportedException e) {
      // The class implements Cloneable, so super.clone does not throw and this null is not
      // reached.
      return null;
    }
  }

  @Override
  public int getColor(final float position) {

    // Truncation then clamping: 0.5 gives 127.5, which truncates to 127; a position below 0 maps
    // to 0 and one above 1 maps to 255.
    int index = (int) (position * 255);
    if (index < 0) index = 0;
    else if (index > 255) index = 255;
    return this.map[index];
  }

  public int[] getMap() {

    return this.map;
  }

  public void setColor(final int index, final int color) {
    this.map[index] = color;
  }

  /**
   * Ramps from map[index1] to color1 at index0, then from color1 toward map[index2], which is left
   * untouched; index0 is written twice and ends as color1.
   */
  public void setColorInterpolated(final int index0, final int index1,
          final int index2, final int color1) {

    final int color0 = this.map[index1];
    final int color2 = this.map[index2];

    // Interpolate first part
    for (int i = index1; i <= index0; i++) {
      // index1 must be below index0, or t is NaN or negative.
      final float t = (float) (i - index1) / (index0 - index1);
      this.map[i] = ImageMath.mixColors(t, color0, color1);
    }

    // Interpolate second part
    for (int i = index0; i < index2; i++) {
      final float t = (float) (i - index0) / (index2 - index0);
      this.map[i] = ImageMath.mixColors(t, color1, color2);
    }
  }

  public void setColorRange(final int index1, final int index2,
          final int color1, final int color2) {

    // Both ends are inclusive: for indices 0 to 4, t steps 0, 0.25, 0.5, 0.75, 1.
    for (int i = index1; i <= index2; i++) {
      final float t = (float) (i - index1) / (index2 - index1);
      this.map[i] = ImageMath.mixColors(t, color1, color2);
    }
  }

  public void setColorRange(final int index1, final int index2, final int color) {

    for (int i = index1; i <= index2; i++) {
      this.map[i] = color;
    }
  }

  public void setMap(final int[] map) {

    this.map = map;
  }
}
