/*
 * Checks the table tag's attributes at JSP translation time and reports every problem it finds,
 * not just the first. Frequency, decay, startIndex and count must be integers, nameValuePairs must
 * look like a JSON object, and formNames and params must look like JSON arrays. These checks apply
 * only to values that TagsUtils.isValueAvailableAtTranslationTime accepts, because those values
 * are then cast to String. Separately, count must be given together with startIndex, and shooterId
 * together with event, or both of a pair left out. Each failure is logged and turned into a
 * ValidationMessage carrying the tag id.
 */
package net.sourceforge.quavetra.tags.table;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.ValidationMessage;

import net.sf.json.util.JSONUtils;
import net.sourceforge.quavetra.naming.TableConstants;
import net.sourceforge.quavetra.utils.validation.NumberUtils;
import net.sourceforge.quavetra.utils.validation.TagsUtils;

import org.apache.log4j.Logger;

/**
 * This class is used to validate the input parameters for the Table tag.
 * 
 * @see Table
 */
public class TableValidator extends TagExtraInfo {

	/**
	 * Logger for this class
	 */
	private static final Logger logger = Logger.getLogger(TableValidator.class);
	
	
	public ValidationMessage[] validate(TagData data) {
		@SuppressWarnings("rawtypes")
		Collection reasons = new ArrayList();
		// TagData.getAttribute returns null for an attribute left off the tag and
		// TagData.REQUEST_TIME_VALUE for a runtime expression, so each local is either null, that
		// marker, or literal text.
		Object frequency = data.getAttribute(TableConstants.FREQUENCY_TAG_ATTR_NAME);
		Object decay = data.getAttribute(TableConstants.DECAY_TAG_ATTR_NAME);
		Object nameValuePairs = data.getAttribute(TableConstants.NAME_VALUE_PAIRS_TAG_ATTR_NAME);
		Object shooterId = data.getAttribute(TableConstants.SHOOTER_ID_TAG_ATTR_NAME);
		Object event = data.getAttribute(TableConstants.EVENT_TAG_ATTR_NAME);
		Object formNames = data.getAttribute(TableConstants.FORM_NAMES_TAG_ATTR_NAME);
		Object params = data.getAttribute(TableConstants.PARAMS_TAG_ATTR_NAME);
		Object startIndex = data.getAttribute(TableConstants.START_INDEX_TAG_ATTR_NAME);
		Object count = data.getAttribute(TableConstants.COUNT_TAG_ATTR_NAME);
		
		// Short-circuit && means the String cast runs only after the translation-time check has
		// passed.
		if(TagsUtils.isValueAvailableAtTranslationTime(frequency) && !NumberUtils.isInteger((String) frequency)) {
			logger.error("Param 'frequency: " + frequency  + "' must be an integer");
			reasons.add(new ValidationMessage(data.getId(), "Param 'frequency: " + frequency  + "' must be an integer"));
		}
		
		if(TagsUtils.isValueAvailableAtTranslationTime(decay) && !NumberUtils.isInteger((String) decay)) {
			logger.error("Param 'decay:" + decay  + "' must be an integer");
			reasons.add(new ValidationMessage(data.getId(), "Param 'decay:" + decay  + "' must be an integer"));
		}
		if(TagsUtils.isValueAvailableAtTranslationTime(nameValuePairs)) {
			// Together the two clauses reject any value that fails mayBeJSON or does not begin
			// with '{', so an array literal such as [1,2] is refused; nothing here parses the full
			// text.
			if(!JSONUtils.mayBeJSON((String) nameValuePairs) || (JSONUtils.mayBeJSON((String) nameValuePairs) && !((String)nameValuePairs).startsWith("{"))) {
				logger.error("Param 'nameValuePairs: " + nameValuePairs  + "' must be a String representing a valid JSON Object");
				reasons.add(new ValidationMessage(data.getId(), "Param 'nameValuePairs: " + nameValuePairs  + "' must be a String representing a valid JSON Object"));
			}
		}
		
		if(TagsUtils.isValueAvailableAtTranslationTime(formNames)) {
			// Same test as for nameValuePairs but requiring a leading '[', so an object literal
			// like {"a":1} is refused.
			if(!JSONUtils.mayBeJSON((String) formNames) || (JSONUtils.mayBeJSON((String) formNames) && !((String)formNames).startsWith("["))) {
				logger.error("Param 'forms: " + formNames  + "' must be a String representing a valid JSON Array");
				reasons.add(new ValidationMessage(data.getId(), "Param 'forms: " + formNames  + "' must be a String representing a valid JSON Array"));
			}
		}
		
		if(TagsUtils.isValueAvailableAtTranslationTime(params)) {
			if(!JSONUtils.mayBeJSON((String) params) || (JSONUtils.mayBeJSON((String) params) && !((String)params).startsWith("["))) {
				logger.error("Param 'params: " + params  + "' must be a String representing a valid JSON Array");
				reasons.add(new ValidationMessage(data.getId(), "Param 'params: " + params  + "' must be a String representing a valid JSON Array"));
			}
		}
		
		if(TagsUtils.isValueAvailableAtTranslationTime(startIndex) && !NumberUtils.isInteger((String) startIndex)) {
			logger.error("Param 'startIndex:" + startIndex  + "' must be an integer");
			reasons.add(new ValidationMessage(data.getId(), "Param 'startIndex:" + startIndex  + "' must be an integer"));
		}
		
		if(TagsUtils.isValueAvailableAtTranslationTime(count) && !NumberUtils.isInteger((String) count)) {
			logger.error("Param 'count:" + count  + "' must be an integer");
			reasons.add(new ValidationMessage(data.getId(), "Param 'count:" + count  + "' is not an integer"));
		}
		
		// This tests presence only, so a request-time value counts as set; e.g. count="10" with no
		// startIndex fails, while giving both, as literals or runtime expressions, passes.
		if(!((count == null && startIndex == null) || (count != null && startIndex != null))) {
			logger.error("Params 'count' and 'startIndex' must be set either both or none");
			reasons.add(new ValidationMessage(data.getId(), "Params 'count' and 'startIndex' must be set either both or none"));
		}
		
		
		// The same both-or-neither rule, applied to the trigger element and its event.
		if(!((shooterId == null && event == null) || (shooterId != null && event != null))) {
			logger.error("Params 'shooterId' and 'event' must be set either both or none");
			reasons.add(new ValidationMessage(data.getId(), "Params 'shooterId' and 'event' must be set either both or none"));
		}
		
		// All collected messages are returned together; an empty array means the tag is valid.
		return (ValidationMessage[]) reasons.toArray(new ValidationMessage[reasons.size()]);
		
	}
}
