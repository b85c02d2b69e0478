package net.sourceforge.quavetra.naming;

/**
 * Names of the xsltTransformer tag's attributes that XSLTTransformerValidator reads.
 */
public class TransformConstants {

    /**
     * These equal the table's names, but changing TableConstants leaves them unchanged.
     */
    public static final String FORM_NAMES_TAG_ATTR_NAME = "formNames";
    public static final String PARAMS_TAG_ATTR_NAME = "params";
}
