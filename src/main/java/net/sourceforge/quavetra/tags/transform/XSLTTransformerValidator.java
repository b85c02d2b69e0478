/*
 * Checks the three JSON-valued attributes of the transform tag when the JSP is translated and
 * reports one message for each that is malformed. Values given as request-time expressions or
 * ${...} EL are skipped, since their text is only known at request time. Each failing attribute
 * adds its own message, and an empty array means the tag passed.
 */
package net.sourceforge.quavetra.tags.transform;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.ValidationMessage;

import net.sf.json.util.JSONUtils;
import net.sourceforge.quavetra.naming.TransformConstants;
import net.sourceforge.quavetra.utils.validation.TagsUtils;

import org.apache.log4j.Logger;

public class XSLTTransformerValidator extends TagExtraInfo{

    private static final Logger logger = Logger.getLogger(XSLTTransformerValidator.class);
    
    @SuppressWarnings("unchecked")
    @Override
    public ValidationMessage[] validate(TagData data) {
        Collection validationMsgs = new ArrayList();
        
        // Literal attribute values are Strings, which is why the casts below hold once the
        // translation-time check passes.
        Object nameValuePairs = data.getAttribute("nameValuePairs");
        Object formNames = data.getAttribute(TransformConstants.FORM_NAMES_TAG_ATTR_NAME);
        Object params = data.getAttribute(TransformConstants.PARAMS_TAG_ATTR_NAME);
        
        
        // The test reduces to "not JSON-like, or JSON-like but not starting with {". Example:
        // nameValuePairs given as [1,2] fails because it starts with "[" rather than "{".
        if(TagsUtils.isValueAvailableAtTranslationTime(nameValuePairs)
                && (!JSONUtils.mayBeJSON((String) nameValuePairs)
                || (JSONUtils.mayBeJSON((String) nameValuePairs) && !((String) nameValuePairs).startsWith("{")))){
            logger.error("Param 'nameValuePairs: " + nameValuePairs + "' must be a String representing a valid JSON Object");
            validationMsgs.add(new ValidationMessage(data.getId(), "Param 'nameValuePairs: " + nameValuePairs + "' must be a String representing a valid JSON Object"));
        }

        // The same test for an array: a literal such as {"f":1} fails here because it must start
        // with "[".
        if(TagsUtils.isValueAvailableAtTranslationTime(formNames)
                && (!JSONUtils.mayBeJSON((String) formNames)
                || (JSONUtils.mayBeJSON((String) formNames) && !((String) formNames).startsWith("[")))){
            logger.error("Param 'forms: " + formNames + "' must be a String representing a valid JSON Array");
            validationMsgs.add(new ValidationMessage(data.getId(), "Param 'forms: " + formNames + "' must be a String representing a valid JSON Array"));
        }
        
        if(TagsUtils.isValueAvailableAtTranslationTime(params)
                && (!JSONUtils.mayBeJSON((String) params)
                || (JSONUtils.mayBeJSON((String) params) && !((String) params).startsWith("{")))){
            logger.error("Param 'params: " + params + "' must be a String representing a valid JSON Object");
            validationMsgs.add(new ValidationMessage(data.getId(), "Param 'params: " + params + "' must be a String representing a valid JSON Object"));
        }
        
        return (ValidationMessage[]) validationMsgs.toArray(new ValidationMessage[validationMsgs.size()]);
    }
    
}
