package com.bramerel.collage.familyphoto.a_template.model;

/**
 * Gson-mapped sticker entry of a template; the editor reads none of its fields.
 */
public class StickerItem {
}
