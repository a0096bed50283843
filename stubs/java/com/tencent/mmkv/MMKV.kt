// Stand-in for MMKV (com.tencent.mmkv): the served library's native part can't load on the JVM; initialize makes its root folder.
package com.tencent.mmkv

import android.content.Context
import java.io.File

class MMKV {
    companion object {
        /** Returns the root folder MMKV keeps its files in. */
        @JvmStatic
        fun initialize(context: Context): String = File(context.filesDir, "mmkv").apply { mkdirs() }.absolutePath
    }
}
