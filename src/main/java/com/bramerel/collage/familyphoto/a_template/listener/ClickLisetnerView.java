/*
 * Callback interface that reports a click by its integer position.
 */
package com.bramerel.collage.familyphoto.a_template.listener;

public interface ClickLisetnerView {
    void onClick(int position);
}
