package net.sourceforge.quavetra.tags;

import java.io.IOException;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import net.sourceforge.quavetra.utils.template.TemplateUtils;

/**
 * Base of the tags that write a template into the page: at the tag's end the template named by
 * getTemplateName() is written with the values of getTemplateNameValuePairs() replaced.
 */
public abstract class QuaveTraTagSupport extends TagSupport {

    private static final long serialVersionUID = -2194745396415013524L;

    protected abstract String getTemplateName() throws JspException;

    protected abstract Map<String, String> getTemplateNameValuePairs();

    public int doEndTag() throws JspException {
        writeTemplate(pageContext, getTemplateName(), getTemplateNameValuePairs());
        return EVAL_PAGE;
    }

    /**
     * Shared by both base classes, hence static and package-private. A template that cannot be
     * read throws from getTemplateAsString before anything is printed. Only a failed write is
     * wrapped here as a plain JspException.
     */
    static void writeTemplate(PageContext pageContext, String templateName, Map<String, String> values) throws JspException {
        String template = TemplateUtils.getTemplateAsString(templateName);
        try {
            pageContext.getOut().print(TemplateUtils.replaceValuesInTemplate(template, values));
        } catch (IOException e) {
            throw new JspException("The template " + templateName + " could not be written", e);
        }
    }
}
