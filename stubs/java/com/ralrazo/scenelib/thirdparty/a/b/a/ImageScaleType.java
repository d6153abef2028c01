// Stand-in for the bundled image loader's image scale type.
package com.ralrazo.scenelib.thirdparty.a.b.a;

public enum ImageScaleType {
    NONE, NONE_SAFE, IN_SAMPLE_POWER_OF_2, IN_SAMPLE_INT, EXACTLY, EXACTLY_STRETCHED
}
