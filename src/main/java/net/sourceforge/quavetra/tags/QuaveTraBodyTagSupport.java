package net.sourceforge.quavetra.tags;

import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Base of the tags with a body that write a template into the page, as QuaveTraTagSupport does.
 */
public abstract class QuaveTraBodyTagSupport extends BodyTagSupport {

    private static final long serialVersionUID = 6052470145370916622L;

    protected abstract String getTemplateName() throws JspException;

    protected abstract Map<String, String> getTemplateNameValuePairs();

    /**
     * Writes only at the end tag, after the body has run, so anything the body sets is seen.
     */
    public int doEndTag() throws JspException {
        QuaveTraTagSupport.writeTemplate(pageContext, getTemplateName(), getTemplateNameValuePairs());
        return EVAL_PAGE;
    }
}
