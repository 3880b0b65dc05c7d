package com.hihonor.hm.logger.core.print.tagModify

/**
 * 修改打印tag的方法
 *
 */
interface TagModifier {
    /**
     * 修改tag
     *
     * @param tag String
     * @return String
     */
    fun modify(tag: String): String {
        // By default the tag is kept unchanged; implementers override this to rewrite it.
        return tag
    }
}
