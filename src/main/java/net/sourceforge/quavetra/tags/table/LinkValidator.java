/*
 * Rejects, at JSP translation time, a link tag whose literal type attribute is not listed in
 * TableConstants.VALID_LINK_TYPES, logging the problem and returning it as a ValidationMessage
 * tied to the tag id.
 */
package net.sourceforge.quavetra.tags.table;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.ValidationMessage;

import net.sourceforge.quavetra.naming.TableConstants;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class LinkValidator extends TagExtraInfo {

	/**
	 * Logger for this class
	 */
	private static final Logger logger = Logger.getLogger(LinkValidator.class);
	
	
	public ValidationMessage[] validate(TagData data) {
		@SuppressWarnings("rawtypes")
		Collection reasons = new ArrayList();
		// A request time value is not a String, so it is only checked when given as text
		Object typeAttribute = data.getAttribute("type");
		String type = typeAttribute instanceof String ? (String) typeAttribute : null;
		// StringUtils.isEmpty treats null and the empty string alike, so an absent or blank type
		// is accepted without any lookup.
		if (!StringUtils.isEmpty(type) && !typeAttribute.equals(TagData.REQUEST_TIME_VALUE)) {
			// ArrayUtils.contains compares with equals, so the match is exact and case-sensitive.
			if (!ArrayUtils.contains(TableConstants.VALID_LINK_TYPES, type)) {
				logger.error("Param 'type: " + type  + "' is not in the valid values");
				reasons.add(new ValidationMessage(data.getId(), "Param 'type: " + type  + "' is not in the valid values"));
			}
		}
		// An empty array means the tag passed.
		return (ValidationMessage[]) reasons.toArray(new ValidationMessage[reasons.size()]);
	}
}
