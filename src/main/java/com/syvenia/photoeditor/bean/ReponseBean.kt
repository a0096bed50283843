/*
 * Plain response carrying only a status code and message, with no data field.
 */
package com.syvenia.photoeditor.bean

data class ReponseBean(
    val code: String,
    val msg: String
)
