// Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse.internal.entity): where a camera capture would be saved.
package com.zhihu.matisse.internal.entity

class CaptureStrategy(val isPublic: Boolean, val authority: String)
