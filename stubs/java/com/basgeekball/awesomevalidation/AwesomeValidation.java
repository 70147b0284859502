// Stand-in for com.basgeekball:awesome-validation's AwesomeValidation: regex/Pattern rules on EditTexts; validate() marks each failing field with its first failing rule's message.
package com.basgeekball.awesomevalidation;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class AwesomeValidation {

    private static final class Rule {
        final EditText editText;
        final Pattern pattern;
        final String errMsg;

        Rule(EditText editText, Pattern pattern, String errMsg) {
            this.editText = editText;
            this.pattern = pattern;
            this.errMsg = errMsg;
        }
    }

    private final List<Rule> rules = new ArrayList<>();

    /**
     * The style argument is ignored in this stub, and every failing field is marked through
     * setError, which is the library's BASIC behavior.
     */
    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(EditText editText, String regex, String errMsg) {
        addValidation(editText, Pattern.compile(regex), errMsg);
    }

    public void addValidation(EditText editText, Pattern pattern, String errMsg) {
        rules.add(new Rule(editText, pattern, errMsg));
    }

    public boolean validate() {
        Set<EditText> failed = new HashSet<>();
        for (Rule rule : rules) {
            if (!failed.contains(rule.editText) && !rule.pattern.matcher(rule.editText.getText().toString()).matches()) {
                failed.add(rule.editText);
                rule.editText.setError(rule.errMsg);
            }
        }
        for (Rule rule : rules) {
            if (!failed.contains(rule.editText)) rule.editText.setError(null);
        }
        return failed.isEmpty();
    }
}
