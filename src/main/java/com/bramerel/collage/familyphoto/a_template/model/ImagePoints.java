package com.bramerel.collage.familyphoto.a_template.model;

/**
 * Optional outline points of an image slot; the editor reads the slot's "pointFs" instead.
 */
public class ImagePoints {
}
