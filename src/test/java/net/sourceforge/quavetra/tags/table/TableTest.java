/*
 * Checks the JSON options that Table puts into its template values, and the rule on links that
 * doAfterBody enforces. options() parses the %PARAMETERS% value and returns its tableRequestParams
 * object.
 */
package net.sourceforge.quavetra.tags.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Map;

import javax.servlet.jsp.JspException;

import net.sf.json.JSONObject;

import org.junit.Test;

public class TableTest {

    private static JSONObject options(Table table) {
        Map<String, String> values = table.getTemplateNameValuePairs();
        return JSONObject.fromString(values.get("%PARAMETERS%")).getJSONObject("tableRequestParams");
    }

    @Test
    public void emptyAttributesAreLeftOutAndTheFunctionDefaultsToTheLibrarysPrinter() {
        Table table = new Table();
        table.setUrl("data.jsp");
        table.setTargetId("target");
        table.setTableClass("");
        table.setNameValuePairs("{\"colour\": \"blue\"}");
        JSONObject options = options(table);
        // The four keys include the default method "post" and the parsed nameValuePairs; the empty
        // tableClass adds no key.
        assertEquals(4, options.length());
        assertEquals("post", options.getString("method"));
        assertEquals("blue", options.getJSONObject("nameValuePairs").getString("colour"));
        // With no function set, the success function name falls back to the library's simple table
        // printer.
        assertEquals("NET.SOURCEFORGE.QUAVETRA.Content.Tables.printSimpleTable",
                table.getTemplateNameValuePairs().get("%SUCCESS_FUNCTION_NAME%"));

        table.setFunction("show");
        assertEquals("show", table.getTemplateNameValuePairs().get("%SUCCESS_FUNCTION_NAME%"));
    }

    @Test
    public void pagingNeedsBothLinksAndSendsThem() throws JspException {
        Table table = new Table();
        // Without a startIndex the table does not page, so having no links at all still ends the
        // body with SKIP_BODY.
        table.doStartTag();
        assertEquals(Table.SKIP_BODY, table.doAfterBody());

        table.setStartIndex("0");
        table.getLinks().put("next", "Next");
        // Once startIndex is set, paging needs both links, so a next link alone must make
        // doAfterBody throw JspException.
        try {
            table.doAfterBody();
            fail("paging without a previous link");
        } catch (JspException expected) {
        }
        table.getLinks().put("previous", "Previous");
        assertEquals(Table.SKIP_BODY, table.doAfterBody());
        // With both links present, the links map is sent in the options under "links".
        assertEquals("Previous", options(table).getJSONObject("links").getString("previous"));
    }
}
