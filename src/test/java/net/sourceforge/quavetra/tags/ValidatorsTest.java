/*
 * Runs each attribute validator through TagExtraInfo.validate and counts the messages it returns,
 * for literal values and for values only known at request time.
 */
package net.sourceforge.quavetra.tags;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;

import net.sourceforge.quavetra.tags.table.LinkValidator;
import net.sourceforge.quavetra.tags.table.TableValidator;
import net.sourceforge.quavetra.tags.transform.XSLTTransformerValidator;

import org.junit.Test;

public class ValidatorsTest {

    /**
     * Marks an attribute whose value is computed at request time, so a validator cannot check its
     * format.
     */
    private static final Object REQUEST_TIME = TagData.REQUEST_TIME_VALUE;

    /**
     * Pairs the arguments as name, value, name, value and so on; an odd count throws
     * ArrayIndexOutOfBoundsException at the last name.
     */
    private static int messages(TagExtraInfo validator, Object... namesAndValues) {
        Hashtable<String, Object> attributes = new Hashtable<String, Object>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            attributes.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return validator.validate(new TagData(attributes)).length;
    }

    @Test
    public void tableRejectsEachMalformedLiteral() {
        // Each of the seven values is malformed once: a non-number frequency, a non-integer decay,
        // an array where an object is wanted, an object where an array is wanted, and non-numeric
        // startIndex and count.
        assertEquals(7, messages(new TableValidator(), "frequency", "soon", "decay", "1.5",
                "nameValuePairs", "[1]", "formNames", "{}", "params", "{\"a\": 1}", "startIndex", "x", "count", "y"));
        // A negative decay such as -1 is accepted.
        assertEquals(0, messages(new TableValidator(), "frequency", "2", "decay", "-1", "nameValuePairs", "{\"a\": 1}",
                "formNames", "[\"f\"]", "params", "[\"a=1\"]", "startIndex", "0", "count", "5"));
    }

    @Test
    public void tableSkipsFormatsOfRequestTimeValuesButPairsTheirPresence() {
        // Values starting with "${" are skipped like REQUEST_TIME. startIndex comes with count and
        // event with shooterId, so no pairing message arises.
        assertEquals(0, messages(new TableValidator(), "frequency", REQUEST_TIME, "nameValuePairs", "${pairs}",
                "startIndex", REQUEST_TIME, "count", "${count}", "shooterId", "button", "event", "click"));
        // A lone startIndex, or a lone event, gives one message for its missing partner.
        assertEquals(1, messages(new TableValidator(), "startIndex", REQUEST_TIME));
        assertEquals(1, messages(new TableValidator(), "event", "click"));
    }

    @Test
    public void transformerWantsObjectsAndAnArrayOfFormNames() {
        // Unlike the table validator, this one wants params as an object, so "x" fails here along
        // with the array and the object.
        assertEquals(3, messages(new XSLTTransformerValidator(), "nameValuePairs", "[1]", "formNames", "{}", "params", "x"));
        assertEquals(0, messages(new XSLTTransformerValidator(), "nameValuePairs", "{}", "formNames", "[\"f\"]", "params", "{}"));
        assertEquals(0, messages(new XSLTTransformerValidator(), "nameValuePairs", REQUEST_TIME, "params", "${params}"));
    }

    @Test
    public void linkTypeIsNextOrPrevious() {
        // The check is case-sensitive, so "Next" is rejected.
        assertEquals(1, messages(new LinkValidator(), "type", "Next"));
        assertEquals(0, messages(new LinkValidator(), "type", "previous"));
        assertEquals(0, messages(new LinkValidator(), "type", REQUEST_TIME));
    }
}
