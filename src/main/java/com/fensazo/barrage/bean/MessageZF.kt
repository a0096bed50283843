package com.fensazo.barrage.bean

/**
 * Carries one mutable integer result, which the constructor sets.
 */
class MessageZF(var result: Int)
