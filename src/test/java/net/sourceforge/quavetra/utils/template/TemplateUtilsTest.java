/*
 * Checks that TemplateUtils copies values into a template literally and that a template it cannot
 * read fails with TemplateException.
 */
package net.sourceforge.quavetra.utils.template;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import net.sourceforge.quavetra.exceptions.TemplateException;

import org.junit.Test;

public class TemplateUtilsTest {

    @Test
    public void valuesAreCopiedAsTheyAre() {
        // "$1" and the escaped quotes would be special to a regex replacement; the assert proves
        // they come through unchanged.
        String value = "{\"a\": \"$1 \\\"quoted\\\"\"}";
        assertEquals("run(" + value + ");",
                TemplateUtils.replaceValuesInTemplate("run(%PARAMETERS%);", Collections.singletonMap("%PARAMETERS%", value)));
    }

    @Test(expected = TemplateException.class)
    public void aMissingTemplateFails() throws TemplateException {
        TemplateUtils.getTemplateAsString("missing.js");
    }
}
