// Stand-in for the bundled image loader's obfuscated image scale type.
package com.ralrazo.scenelib.thirdparty.a.b.a;

public enum e {
    NONE, NONE_SAFE, IN_SAMPLE_POWER_OF_2, IN_SAMPLE_INT, EXACTLY, EXACTLY_STRETCHED
}
