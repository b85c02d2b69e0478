/*
 * Loads script templates from the classpath under /scripts/templates/ and fills in their
 * placeholders by regular-expression replacement. The two methods share no state: a caller reads a
 * template first, then passes its text and a map to the replacer.
 */
package net.sourceforge.quavetra.utils.template;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;
import java.util.regex.Matcher;

import net.sourceforge.quavetra.exceptions.TemplateException;

import org.apache.log4j.Logger;

public class TemplateUtils {
    
    private static final Logger logger = Logger.getLogger(TemplateUtils.class);
    
    public static String getTemplateAsString(String templateName) throws TemplateException{
        // getResourceAsStream gives null for an absent resource. The read then fails, and the
        // generic catch below wraps that failure in a TemplateException. Try-with-resources skips
        // closing a null stream.
        try (InputStream inputStream = TemplateUtils.class.getResourceAsStream("/scripts/templates/" + templateName)) {
            
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            byte[] b = new byte[1024];
            int noRead = 0;
            // read returns -1 only at end of stream, so the loop copies each chunk of up to 1024
            // bytes until then.
            while ((noRead = inputStream.read(b, 0, 1024)) >= 0) {
                out.write(b, 0, noRead);
            }

            // The bytes are decoded with the platform default charset.
            String template = new String(out.toByteArray());
            logger.debug("Template retrieved: " + template);
            return template;
        } catch (FileNotFoundException e) {
            logger.error("The file " + templateName + " located in " + "/scripts/templates" + " has not been found", e);
            throw new TemplateException("The file " + templateName + " located in " + "/scripts/templates" + " has not been found", e);
        }catch (Exception e) {
            logger.error("There has been an exception trying to access file " + templateName + " located in " + "/scripts/templates", e);
            throw new TemplateException("There has been an exception trying to access file " + templateName + " located in " + "/scripts/templates", e);
        }
        
    }
    
    /**
     * Each key is a regular expression and each value is copied as it is; replacements run in
     * the map's iteration order, so one value containing another key could be replaced again.
     */
    public static String replaceValuesInTemplate(String template, Map<String, String> replacementValues){
        for (String replace : replacementValues.keySet()) {
            // quoteReplacement keeps $ and \ in the value literal. Without it, JSON text
            // containing "$1" would be read as a group reference.
            template = template.replaceAll(replace, Matcher.quoteReplacement(replacementValues.get(replace)));
        }
        logger.debug("Template after replacing the variables: " + template);
        return template;
    }
    
}
