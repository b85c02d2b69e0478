/*
 * Holds the attributes of a JSP tag through plain setters and turns them into one block of JSON
 * for a script template named xslt-transform.js. getTemplateNameValuePairs reads the fields when
 * it is called, so they must be set first. It nests the optional form and parameter settings
 * inside an inner object and returns the whole JSON text under the single %PARAMETERS% key. The
 * JSON-valued attributes arrive as text and are parsed here. XSLTTransformerValidator checks their
 * shape earlier, but only when they are literals.
 */
package net.sourceforge.quavetra.tags.transform;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sourceforge.quavetra.tags.QuaveTraTagSupport;

import org.apache.commons.lang.StringUtils;

public class XSLTTransformer extends QuaveTraTagSupport{
    
    private static final long serialVersionUID = 2795300707076655393L;

    /**
     * shootersSelector and event travel together: event is written out only when a selector is
     * given.
     */
    private String shootersSelector;
    private String event;
    private String targetId;
    private String xmlUrl;
    private String xslUrl;
    private String formNames;
    private String params;
    /**
     * formNames must hold JSON array text, while params and nameValuePairs must hold JSON object
     * text, because each is parsed with the matching json-lib method below.
     */
    private String nameValuePairs;

    public String getFormNames() {
        return formNames;
    }

    public void setFormNames(String formNames) {
        this.formNames = formNames;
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

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getShootersSelector() {
        return shootersSelector;
    }

    public void setShootersSelector(String shootersSelector) {
        this.shootersSelector = shootersSelector;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getXmlUrl() {
        return xmlUrl;
    }

    public void setXmlUrl(String xmlUrl) {
        this.xmlUrl = xmlUrl;
    }

    public String getXslUrl() {
        return xslUrl;
    }

    public void setXslUrl(String xslUrl) {
        this.xslUrl = xslUrl;
    }
    
    @Override
    protected String getTemplateName() throws JspException {
        return "xslt-transform.js";
    }
    
    @SuppressWarnings("unchecked")
    @Override
    protected Map<String, String> getTemplateNameValuePairs() {
        Map<String, String> templateValues = new HashMap<String, String>();
        JSONObject parameters = new JSONObject();
        parameters.put("targetId", getTargetId());
        
        // Without a selector neither key appears, even if event was set.
        if(!StringUtils.isEmpty(getShootersSelector())){
            parameters.put("shootersSelector", getShootersSelector());
            parameters.put("event", getEvent());
        }
        
        parameters.put("xmlUrl", getXmlUrl());
        parameters.put("xslUrl", getXslUrl());
        // The inner object is always added, so with no optional attributes xmlUrlParams still
        // holds the text of an empty object.
        JSONObject xmlParams = new JSONObject();
        
        if(!StringUtils.isEmpty(getNameValuePairs())){
            // Example: nameValuePairs set to {"a":"1"} gives xmlParams
            // {"nameValuePairs":{"a":"1"}}. Note that params lands under the different key
            // formsParams.
            xmlParams.put("nameValuePairs", JSONObject.fromString(getNameValuePairs()));
        }
        
        if(!StringUtils.isEmpty(getParams())){
            xmlParams.put("formsParams", JSONObject.fromString(getParams()));
        }
        
        if(!StringUtils.isEmpty(getFormNames())){
            xmlParams.put("formNames", JSONArray.fromString(getFormNames()));
        }
        
        // xmlUrlParams is put as a string, which json-lib parses back into a nested JSON object.
        parameters.put("xmlUrlParams", xmlParams.toString(1));
        
        // The key is later used as a regular expression by TemplateUtils.replaceValuesInTemplate;
        // the value is copied as it is.
        templateValues.put("%PARAMETERS%", parameters.toString(1));
        return templateValues;
    }
    
}
