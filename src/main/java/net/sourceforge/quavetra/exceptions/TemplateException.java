package net.sourceforge.quavetra.exceptions;

import javax.servlet.jsp.JspException;

/**
 * A template that could not be read; a JspException, so it reaches the page that uses the tag.
 */
public class TemplateException extends JspException {

    private static final long serialVersionUID = 4263102862394515120L;

    /**
     * Keeps the cause, so the page shows why the template could not be read.
     */
    public TemplateException(String message, Throwable cause) {
        super(message, cause);
    }
}
