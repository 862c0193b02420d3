package com.g1.service.doc1gen.types;

import javax.xml.bind.annotation.XmlEnum;

/**
 * <p>Java class for ContentType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ContentType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="document"/>
 *     &lt;enumeration value="journal"/>
 *     &lt;enumeration value="dij"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlEnum
public enum ContentType {

    /**
     * Constant names are the XML literals, since value() returns name(); renaming a constant
     * changes the value on the wire.
     */
    document,
    journal,
    dij;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for an unknown string and NullPointerException for
     * null.
     */
    public static ContentType fromValue(String v) {
        return valueOf(v);
    }

}
