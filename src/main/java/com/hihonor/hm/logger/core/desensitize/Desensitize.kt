/*
 * Masks personal data with asterisks so it can be logged; each method checks a minimum shape first
 * and returns a fixed message when it fails, otherwise keeps a fixed prefix or suffix and stars
 * the rest. The class is open, so a subclass can replace single rules and be installed through
 * DesUtils.
 */
package com.hihonor.hm.logger.core.desensitize

open class Desensitize : IDesensitize {
    companion object {
        private const val SPECIAL_CHARACTERS = "`-=[]\\.',/~!@#$%^&*()_+{}|:\"<>? "
    }

    private fun isSpecialCharacter(char: Char): Boolean {
        for (specialChar in SPECIAL_CHARACTERS) {
            if (char == specialChar) return true
        }
        return false
    }

    override fun bankAccount(bankAccount: String): String {
        if (bankAccount.length < 6) {
            return "Invalid Bank Account"
        }
        val firstTwo = bankAccount.take(2)
        val lastFour = bankAccount.takeLast(4)
        // Two leading and four trailing characters stay, e.g. "1234567890" becomes "12****7890";
        // six characters give no stars.
        val asterisks = "*".repeat(bankAccount.length - 6)
        return "$firstTwo$asterisks$lastFour"
    }

    override fun address(address: String): String {
        val cityIndex = address.indexOf("市")
        if (cityIndex == -1) {
            return "Invalid Address"
        }
        val city = address.take(cityIndex + 1)
        // Text up to and including the first 市 stays and the rest is starred, e.g. "ab市cde"
        // becomes "ab市***".
        val asterisks = "*".repeat(address.length - cityIndex - 1)
        return "$city$asterisks"
    }

    override fun des(content: String): String {
        if (content.length <= 2) {
            return content
        }
        val message = StringBuilder()
        for (i in content.indices) {
            val char = content[i]
            // Even positions, special characters and the last character stay, so "abcdef" becomes
            // "a*c*ef".
            if (i % 2 == 0 || isSpecialCharacter(char) || i == content.length - 1) {
                message.append(char)
            } else {
                message.append("*")
            }
        }
        return message.toString()
    }

    override fun email(email: String): String {
        val atIndex = email.indexOf('@')
        if (atIndex <= 1) {
            return "Invalid Email"
        }

        val firstCharacter = email.first()
        val asterisks = "*".repeat(atIndex - 1)
        val domain = email.substring(atIndex)

        return "$firstCharacter$asterisks$domain"
    }

    override fun phoneNumber(phoneNumber: String): String {
        if (phoneNumber.length < 8) {
            return "Invalid Phone Number"
        }
        val firstThreeDigits = phoneNumber.take(3)
        val lastFourDigits = phoneNumber.takeLast(4)
        // Seven characters stay, e.g. "12345678901" becomes "123****8901".
        val asterisks = "*".repeat(phoneNumber.length - 7)
        return "$firstThreeDigits$asterisks$lastFourDigits"
    }
}
