package net.sourceforge.quavetra.tags.table;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * A paging link of the table that encloses it: puts its text under its type ('next' or
 * 'previous') into the links of that table.
 */
public class Link extends TagSupport {

    private static final long serialVersionUID = -3187705637328459617L;

    private String type;

    private String text;

    public void setType(String type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Must sit inside a table tag. With no enclosing Table, findAncestorWithClass returns null and
     * this throws. A repeated type replaces the earlier text.
     */
    public int doStartTag() throws JspException {
        ((Table) findAncestorWithClass(this, Table.class)).getLinks().put(type, text);
        return SKIP_BODY;
    }
}
