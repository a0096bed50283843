/*
 * Login response holding status code, data payload and message as strings.
 */
package com.syvenia.photoeditor.bean

data class LoginBean(
    val code: String,
    val data: String,
    val msg: String
)
