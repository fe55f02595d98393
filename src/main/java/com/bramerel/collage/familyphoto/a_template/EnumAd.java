package com.bramerel.collage.familyphoto.a_template;

/**
 * Where an editor shows its banner ad.
 */
public enum EnumAd {
    TopAD
}
