package com.syvenia.photoeditor.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

class GsonConverter : CustomJSONConvert() {
    companion object {
        /**
         * One shared Gson instance for all parses; serializeNulls affects only serialization.
         */
        private val gson: Gson = GsonBuilder().serializeNulls().create()
    }

    /**
     * 解析Type对象
     * @receiver String
     * @param succeed Type 传参类型
     * @return R 可以自动转化为指定类型, 例如: parseBody<T>(succeed)时为范型T
     */
    override fun <R> String.parseBody(succeed: Type): R {

        // The result is unchecked against R; a mismatch fails when the value is used.
        return gson.fromJson(this, succeed)

    }
}
