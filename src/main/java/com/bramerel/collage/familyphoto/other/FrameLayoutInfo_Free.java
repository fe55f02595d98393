package com.bramerel.collage.familyphoto.other;

import java.util.ArrayList;
import java.util.List;

/**
 * One free-collage arrangement: the start place of each photo, in photo order.
 */
public class FrameLayoutInfo_Free {
    public List<ComposeLayoutInfo_Free> layoutInfoes = new ArrayList<>();
}
