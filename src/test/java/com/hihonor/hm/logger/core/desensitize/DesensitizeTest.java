/*
 * Pins the masking output of Desensitize for fixed inputs, both for values long enough to mask and
 * for values that are too short.
 */
package com.hihonor.hm.logger.core.desensitize;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DesensitizeTest {
    private final Desensitize desensitize = new Desensitize();

    @Test
    public void masksTheMiddleOfPersonalData() {
        // Bank accounts keep two leading and four trailing digits; phone numbers keep three and
        // four; email keeps the first letter of the local part; the address keeps the text up to
        // and including 市.
        assertEquals("12****7890", desensitize.bankAccount("1234567890"));
        assertEquals("123****8901", desensitize.phoneNumber("12345678901"));
        assertEquals("a****@x.com", desensitize.email("abcde@x.com"));
        assertEquals("A市**", desensitize.address("A市BC"));
        // Six characters mask as a*c*ef, while a three-character value containing a dot comes back
        // unchanged.
        assertEquals("a*c*ef", desensitize.des("abcdef"));
        assertEquals("a.c", desensitize.des("a.c"));
    }

    @Test
    public void refusesValuesTooShortToMask() {
        // Below each method's minimum, a fixed message is returned; "no city" has no 市 and is
        // refused, while des returns short input unchanged.
        assertEquals("Invalid Bank Account", desensitize.bankAccount("12345"));
        assertEquals("Invalid Phone Number", desensitize.phoneNumber("1234567"));
        assertEquals("Invalid Email", desensitize.email("a@x.com"));
        assertEquals("Invalid Address", desensitize.address("no city"));
        assertEquals("ab", desensitize.des("ab"));
    }
}
