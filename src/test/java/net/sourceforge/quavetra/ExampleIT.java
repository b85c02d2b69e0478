/*
 * Drives the example page through HtmlUnit as a user would. After the first load, the paged table
 * must show rows 1 to 3, the planets list must show three names and the filled table must be
 * empty. Clicking the next link and the fill element, then waiting again, must page to rows 4 to 6
 * and put one row into the filled table.
 */
package net.sourceforge.quavetra;

import static org.junit.Assert.assertEquals;

import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/**
 * Loads the example page from the container that the build starts, as a browser would.
 */
public class ExampleIT {

    @Test
    public void theExamplePageFillsItsTablesAndTransform() throws Exception {
        try (WebClient client = new WebClient()) {
            HtmlPage page = client.getPage("http://localhost:8080/index.jsp");
            // The expected texts only appear once the page's background scripts finish, so this
            // waits for them for up to 5000 ms before asserting.
            client.waitForBackgroundJavaScript(5000);
            assertEquals("number\tprefix\n1\trow\n2\trow\n3\trow\nPrevious Next", text(page, "paged"));
            // All whitespace is stripped, so only the order of the names counts, not how they are
            // laid out.
            assertEquals("MercuryVenusEarth", text(page, "planets").replaceAll("\\s", ""));
            assertEquals("", text(page, "filled"));

            ((HtmlElement) page.getFirstByXPath("//a[@class='next']")).click();
            page.getElementById("fill").click();
            // Both clicks start background work, and this one wait covers both.
            client.waitForBackgroundJavaScript(5000);
            assertEquals("number\tprefix\n4\trow\n5\trow\n6\trow\nPrevious Next", text(page, "paged"));
            assertEquals("number\tcolour\n1\tblue", text(page, "filled"));
        }
    }

    /**
     * asNormalizedText gives the rendered text, with tabs between cells and newlines between rows,
     * as the expected strings use.
     */
    private static String text(HtmlPage page, String id) {
        return page.getElementById(id).asNormalizedText();
    }
}
