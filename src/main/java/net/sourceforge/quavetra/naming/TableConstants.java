package net.sourceforge.quavetra.naming;

/**
 * Names of the table tag's attributes that TableValidator reads, and the types a link may have.
 */
public class TableConstants {

    /**
     * A link type must match one of these exactly; ValidatorsTest expects "Next" to be rejected
     * and "previous" accepted.
     */
    public static final String[] VALID_LINK_TYPES = {"next", "previous"};

    /**
     * Each name must equal the attribute as written in the page.
     */
    public static final String FREQUENCY_TAG_ATTR_NAME = "frequency";
    public static final String DECAY_TAG_ATTR_NAME = "decay";
    public static final String NAME_VALUE_PAIRS_TAG_ATTR_NAME = "nameValuePairs";
    public static final String SHOOTER_ID_TAG_ATTR_NAME = "shooterId";
    public static final String EVENT_TAG_ATTR_NAME = "event";
    public static final String FORM_NAMES_TAG_ATTR_NAME = "formNames";
    public static final String PARAMS_TAG_ATTR_NAME = "params";
    public static final String START_INDEX_TAG_ATTR_NAME = "startIndex";
    public static final String COUNT_TAG_ATTR_NAME = "count";
}
