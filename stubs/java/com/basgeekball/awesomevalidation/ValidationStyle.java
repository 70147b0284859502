// Stand-in for com.basgeekball:awesome-validation's ValidationStyle (BASIC: the field's own error popup).
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    /**
     * The library also has COLORATION, UNDERLABEL and TEXT_INPUT_LAYOUT.
     */
    BASIC
}
