/*
 * Selectable product entry whose value, description and selection flag can change in place.
 */
package com.syvenia.photoeditor.bean

data class ProductBean(
    val title: String,
    var value: String,
    var des: String,
    var isSlect: Boolean,
)
