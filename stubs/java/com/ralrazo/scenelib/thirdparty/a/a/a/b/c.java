// Stand-in for the bundled image loader's obfuscated file name generator (MD5 of the URI).
package com.ralrazo.scenelib.thirdparty.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}
