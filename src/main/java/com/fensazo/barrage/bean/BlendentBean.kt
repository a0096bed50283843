package com.fensazo.barrage.bean

/**
 * Holds a nullable background colour string and a nullable text colour string.
 */
class BlendentBean(var c_backgroundcolor: String?, var c_textcolor: String?)
