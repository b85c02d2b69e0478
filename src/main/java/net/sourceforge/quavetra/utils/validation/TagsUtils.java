package net.sourceforge.quavetra.utils.validation;

import javax.servlet.jsp.tagext.TagData;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class TagsUtils {
    
    private static final Logger logger = Logger.getLogger(TagsUtils.class);
    
    /**
     * True only for a whole value wrapped as ${...}; text with an expression in the middle returns
     * false.
     */
    public static boolean isELExpression(String value){
        logger.debug("Checking whether " + value + " is an EL expression or not " + (!StringUtils.isEmpty(value) && value.startsWith("${") && value.endsWith("}")));
        return !StringUtils.isEmpty(value) && value.startsWith("${") && value.endsWith("}");
    }
    
    /**
     * Return true if the value indicated is available at tag translation time instead of request time.
     * 
     * This means that the value indicated is not REQUEST_TIME VALUE or an EL expression
     */
    public static boolean isValueAvailableAtTranslationTime(Object value){
         logger.debug("Checking whether value is available at translation time or not " + (value != null && value != TagData.REQUEST_TIME_VALUE && !isELExpression((String) value)));
         // The cast assumes every value other than REQUEST_TIME_VALUE is a String; null returns
         // false before the cast.
         return value != null && value != TagData.REQUEST_TIME_VALUE && !isELExpression((String) value);
    }
}
