package net.sourceforge.quavetra.tags.table;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sourceforge.quavetra.tags.QuaveTraBodyTagSupport;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Builds the options for the "table.js" template from the tag attributes and collects link entries
 * from the tag body.
 */
public class Table extends QuaveTraBodyTagSupport {

	/**
	 * The logger
	 */
	private static final Logger logger = Logger.getLogger(Table.class);
	
	/**
	 * Serial version generated for this class
	 */
	private static final long serialVersionUID = -5378487997149017005L;
	
	/**
	 * The id of the div where the table will be inserted (mandatory at run time)
	 */
	private String targetId;
	
	/**
	 * The CSS class for the table
	 */
	private String tableClass;
	
	/**
	 * The CSS class for odd rows in the table
	 */
	private String oddRowClass;
	
	
	/**
	 * The url to invoke within the Json data request (mandatory)
	 */
	private String url;
	
	/**
	 * The number of seconds till the first request is invoked (optional)
	 */
	private String frequency;
	
	/**
	 * The number of seconds the data will be requested 
	 */
	private String decay;
	
	/**
	 * The id of the element that will trigger the data request (optiona)
	 */
	private String shooterId;
	
	/**
	 * The event that will trigger the data request (optional)
	 */
	private String event;
	
	/**
	 * An array of form names that will be appended to the request (optional)
	 */
	private String formNames;
	
	/**
	 * An array of parameters that will be appended to the request (optional)
	 */
	private String params;
	
	/**
	 * A JSON object with the Name/value pairs to send in the request (optional)
	 */
	private String nameValuePairs;
	
	/**
	 * The first index of the request, used if pagination is active (optional)
	 */
	private String startIndex;
	
	/**
	 * The number of rows to ask for the json data request (optiona)
	 */
	private String count;
	
	
	/**
	 * The map containing the links text and data (optional)
	 */
	private JSONObject links;
	
	
	/**
	 * The function to invoke after a json reply (by default the method 'printSimpleTable' method from the javascript library is used)
	 */
	private String function;
	

	protected String getTemplateName() throws JspException {	
		return "table.js";
	}
	
	
	
	
	public JSONObject getLinks() {
		return links;
	}




	public void setLinks(JSONObject links) {
		this.links = links;
	}




	public String getCount() {
		return count;
	}




	public void setCount(String count) {
		this.count = count;
	}




	public String getOddRowClass() {
		return oddRowClass;
	}




	public void setOddRowClass(String oddRowClass) {
		this.oddRowClass = oddRowClass;
	}




	public String getStartIndex() {
		return startIndex;
	}




	public void setStartIndex(String startIndex) {
		this.startIndex = startIndex;
	}




	



	/**
	 * Fills the two template placeholders, %PARAMETERS% and %SUCCESS_FUNCTION_NAME%. Attributes
	 * that are null or empty are left out of the options, except url, method and targetId.
	 */
	protected Map<String, String> getTemplateNameValuePairs() {
		Map<String, String> templateValues = new HashMap<String, String>();
		JSONObject parameters = new JSONObject();
		// With the data requested, first we build the options json object, to pass it the the executed template
		JSONObject options = new JSONObject();
		// The url parameter is mandatory
		options.put("url", this.getUrl());
		if(!StringUtils.isEmpty(getNameValuePairs())) {
			// The text is parsed only here, at request time. The validator checks JSON shape only
			// for literal values, so a request-time value with bad JSON fails at this point.
			options.put("nameValuePairs", JSONObject.fromString(getNameValuePairs()));
		}
		if(!StringUtils.isEmpty(getParams())) {
			options.put("params", JSONArray.fromString(getParams()));
		}
		if(!StringUtils.isEmpty(getFormNames())) {
			options.put("formNames", JSONArray.fromString(getFormNames()));
		}
		// Every table data request is sent as a POST.
		options.put("method", "post");
		
		options.put("targetId", getTargetId());
		
		if(!StringUtils.isEmpty(getTableClass())) {
			options.put("tableClass", getTableClass());
		}
		
		if(!StringUtils.isEmpty(getOddRowClass())) {
			options.put("oddRowClass", getOddRowClass());
		}
		
		if(!StringUtils.isEmpty(getFrequency())) {
			options.put("frequency", getFrequency());
		}
		if(!StringUtils.isEmpty(getDecay())) {
			options.put("decay", getDecay());
		}
		
		if(!StringUtils.isEmpty(getStartIndex())) {
			options.put("startIndex", getStartIndex());
		}
		if(!StringUtils.isEmpty(getCount())) {
			options.put("count", getCount());
		}
		
		// Links are sent only when pagination is active, which is keyed on startIndex. doAfterBody
		// has already ensured that both 'next' and 'previous' are present in that case.
		if(!StringUtils.isEmpty(getStartIndex())) {
			options.put("links", getLinks());
		}
		
		
		// Event is added whenever shooterId is set, even if it is empty. The validator only
		// requires both attributes to be present together. Both values are also copied to the top
		// level of the parameters, next to the options.
		if(!StringUtils.isEmpty(getShooterId())) {
			options.put("shooterId", getShooterId());
			options.put("event", getEvent());
			parameters.put("shooterId", getShooterId());
			parameters.put("event", getEvent());
		}
		// We add the options json object to the parameters object
		parameters.put("tableRequestParams", options.toString(1));
		
		
		// With no function given, the library's simple table printer handles the reply.
		if(!StringUtils.isEmpty(getFunction())) {
			templateValues.put("%SUCCESS_FUNCTION_NAME%", getFunction());
		}
		else {
			templateValues.put("%SUCCESS_FUNCTION_NAME%", "NET.SOURCEFORGE.QUAVETRA.Content.Tables.printSimpleTable");
		}
		
		logger.debug("Json object with the options: " + options.toString());
		logger.debug("All the data: " + parameters.toString(1));
		// The options were stored above as an indented string, which json-lib parses back into
		// a nested object.
		templateValues.put("%PARAMETERS%", parameters.toString(1));
		return templateValues;
	}





	public String getDecay() {
		return decay;
	}





	public void setDecay(String decay) {
		this.decay = decay;
	}





	public String getEvent() {
		return event;
	}





	public void setEvent(String event) {
		this.event = event;
	}





	public String getFormNames() {
		return formNames;
	}





	public void setFormNames(String formNames) {
		this.formNames = formNames;
	}





	public String getFunction() {
		return function;
	}





	public void setFunction(String function) {
		this.function = function;
	}





	
	public String getNameValuePairs() {
		return nameValuePairs;
	}


	public void setNameValuePairs(String nameValuePairs) {
		this.nameValuePairs = nameValuePairs;
	}


	public String getParams() {
		return params;
	}





	public void setParams(String params) {
		this.params = params;
	}





	public String getFrequency() {
		return frequency;
	}


	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}


	public String getShooterId() {
		return shooterId;
	}

	
	public void setShooterId(String shooterId) {
		this.shooterId = shooterId;
	}

	
	
	public String getTableClass() {
		return tableClass;
	}




	public void setTableClass(String tableClass) {
		this.tableClass = tableClass;
	}




	public String getTargetId() {
		return targetId;
	}




	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}




	public String getUrl() {
		return url;
	}




	public void setUrl(String url) {
		this.url = url;
	}




	/**
	 * Called to start the tag
	 */
	public int doStartTag() throws JspException {
		// A new object is made on every start, so a reused tag handler never keeps links from an
		// earlier use. The body is buffered, so it is evaluated before doAfterBody runs.
		links = new JSONObject();
		return EVAL_BODY_BUFFERED; 
	}
	
	
	/**
	 * This mehtod executes once the body has been buffered
	 * @throws JspException
	 */
	public int doAfterBody() throws JspException {
		// With pagination on, the body must have supplied both a 'next' and a 'previous' link. A
		// table with only one of them is rejected at request time.
		if(!StringUtils.isEmpty(startIndex)) {
			if(!links.has("next") || !links.has("previous")) {
				logger.error("Both 'next' and 'previous' links must be set." + links.toString() + " is not valid");
				throw new JspException("Both 'next' and 'previous' links must be set." + links.toString() + " is not valid");
			}
			
		}
		return SKIP_BODY;
	}

}
