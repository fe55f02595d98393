/*
 * Two kinds of resource source, ASSET or RES, with no data.
 */
package com.bramerel.collage.familyphoto.wb;

public enum EResType {
    ASSET,
    RES
}
