package com.bramerel.collage.familyphoto.other;

import com.bramerel.collage.familyphoto.wb.LibTemplateRes;

/**
 * A collage layout as the template editor uses it: the slots, frame width and corner radius of
 * LibTemplateRes.
 */
public class TemplateRes extends LibTemplateRes {
}
