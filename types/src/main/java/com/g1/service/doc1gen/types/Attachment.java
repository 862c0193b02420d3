package com.g1.service.doc1gen.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Attachment to pass in binary content
 * 
 * <p>Java class for Attachment complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Attachment">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dataRef" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Attachment", propOrder = {
    "dataRef"
})
public class Attachment {

    // Field access binds this field directly; as base64Binary the bytes travel base64-encoded in
    // the XML.
    @XmlElement(required = true)
    protected byte[] dataRef;

    /**
     * Gets the value of the dataRef property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getDataRef() {
        // Returns the stored array itself, not a copy, so a caller writing into it changes what
        // gets marshalled.
        return dataRef;
    }

    /**
     * Sets the value of the dataRef property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setDataRef(byte[] value) {
        this.dataRef = value;
    }

}
