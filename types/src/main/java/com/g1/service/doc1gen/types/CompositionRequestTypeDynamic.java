package com.g1.service.doc1gen.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Input/Output for a dynamic composition
 * 
 * <p>Java class for CompositionRequestTypeDynamic complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CompositionRequestTypeDynamic">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="key" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="data" type="Attachment" minOccurs="0"/>
 *         &lt;element name="referencedData" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dcsPublicationDefinition" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="dcsOutputDefinition" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="dcsSubstitutionString" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CompositionRequestTypeDynamic", propOrder = {
    "key",
    "data",
    "referencedData",
    "dcsPublicationDefinition",
    "dcsOutputDefinition",
    "dcsSubstitutionString"
})
public class CompositionRequestTypeDynamic {

    // Here propOrder fixes the XML order key, data, referencedData, dcsPublicationDefinition,
    // dcsOutputDefinition, dcsSubstitutionString. Moving fields in the class does not change it,
    // but renaming one requires the same change in propOrder, or building the JAXB context fails.
    @XmlElement(required = true)
    protected String key;
    // Optional (minOccurs 0): null leaves the element out. The schema requires neither data nor
    // referencedData, so both may be null.
    protected Attachment data;
    // A plain string, unlike data which carries bytes; optional, so null omits it.
    protected String referencedData;
    // Both dcs definitions are required, while dcsSubstitutionString is optional.
    @XmlElement(required = true)
    protected String dcsPublicationDefinition;
    @XmlElement(required = true)
    protected String dcsOutputDefinition;
    // Optional; null omits the element rather than writing an empty one.
    protected String dcsSubstitutionString;

    /**
     * Gets the value of the key property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKey(String value) {
        this.key = value;
    }

    /**
     * Gets the value of the data property.
     * 
     * @return
     *     possible object is
     *     {@link Attachment }
     *     
     */
    public Attachment getData() {
        // May return null, since data is optional here; check it before calling getDataRef.
        return data;
    }

    /**
     * Sets the value of the data property.
     * 
     * @param value
     *     allowed object is
     *     {@link Attachment }
     *     
     */
    public void setData(Attachment value) {
        this.data = value;
    }

    /**
     * Gets the value of the referencedData property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferencedData() {
        return referencedData;
    }

    /**
     * Sets the value of the referencedData property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferencedData(String value) {
        this.referencedData = value;
    }

    /**
     * Gets the value of the dcsPublicationDefinition property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDcsPublicationDefinition() {
        return dcsPublicationDefinition;
    }

    /**
     * Sets the value of the dcsPublicationDefinition property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDcsPublicationDefinition(String value) {
        this.dcsPublicationDefinition = value;
    }

    /**
     * Gets the value of the dcsOutputDefinition property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDcsOutputDefinition() {
        return dcsOutputDefinition;
    }

    /**
     * Sets the value of the dcsOutputDefinition property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDcsOutputDefinition(String value) {
        this.dcsOutputDefinition = value;
    }

    /**
     * Gets the value of the dcsSubstitutionString property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDcsSubstitutionString() {
        return dcsSubstitutionString;
    }

    /**
     * Sets the value of the dcsSubstitutionString property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDcsSubstitutionString(String value) {
        this.dcsSubstitutionString = value;
    }

}
