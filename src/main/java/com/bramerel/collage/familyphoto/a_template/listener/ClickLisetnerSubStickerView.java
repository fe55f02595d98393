/*
 * Callback interface that reports a click with an integer id and a folder name.
 */
package com.bramerel.collage.familyphoto.a_template.listener;

public interface ClickLisetnerSubStickerView {
    void onClick(int id, String foldername);
}
