package com.hihonor.quickengine

import com.hihonor.quickengine.instruction.instructions.QuickCardControlInstruction

/**
 * Checks the matchers of a quick card control instruction that need the request's values: the
 * card name, the host name and the card version. A matcher of a value the request does not carry
 * fails, so the instruction is not applied.
 */
internal class FallbackVerifier(
    private val params: QuickCardControlInstruction.Input,
    private val instruction: QuickCardControlInstruction
) {
    fun verify(matcher: Matcher2<*>): Boolean {
        val result = when (matcher) {
            is CardMatcher -> matcher.match(params.rpkName)
            is ModuleMatcher -> matcher.match(params.hostName)
            is VersionInstruction -> params.rpkVersion != null && matcher.value?.contains(params.rpkVersion) == true
            else -> false
        }
        Logger3.debug(instruction.getName(), "verify ${matcher.matcherName()}: $result")
        return result
    }
}
