package com.g1.service.doc1gen.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.g1.service.doc1gen.types package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * These QNames must keep the namespace set in package-info and in the XmlElementDecl
     * annotations below, or root elements and their children end up in different namespaces.
     */
    private final static QName _CompositionResult_QNAME = new QName("http://vendor.example/service/doc1gen/types", "CompositionResult");
    private final static QName _CompositionRequestDynamic_QNAME = new QName("http://vendor.example/service/doc1gen/types", "CompositionRequestDynamic");
    private final static QName _CompositionResultDynamic_QNAME = new QName("http://vendor.example/service/doc1gen/types", "CompositionResultDynamic");
    private final static QName _CompositionRequest_QNAME = new QName("http://vendor.example/service/doc1gen/types", "CompositionRequest");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.g1.service.doc1gen.types
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AttachmentType }
     * 
     */
    public AttachmentType createAttachmentType() {
        // Each create method returns a fresh empty instance, so required fields start null until
        // set.
        return new AttachmentType();
    }

    /**
     * Create an instance of {@link CompositionRequestType }
     * 
     */
    public CompositionRequestType createCompositionRequestType() {
        return new CompositionRequestType();
    }

    /**
     * Create an instance of {@link Attachment }
     * 
     */
    public Attachment createAttachment() {
        return new Attachment();
    }

    /**
     * Create an instance of {@link CompositionRequestTypeDynamic }
     * 
     */
    public CompositionRequestTypeDynamic createCompositionRequestTypeDynamic() {
        return new CompositionRequestTypeDynamic();
    }

    /**
     * Create an instance of {@link CompositionResultType }
     * 
     */
    public CompositionResultType createCompositionResultType() {
        return new CompositionResultType();
    }

    /**
     * Create an instance of {@link CompositionResultTypeDynamic }
     * 
     */
    public CompositionResultTypeDynamic createCompositionResultTypeDynamic() {
        return new CompositionResultTypeDynamic();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CompositionResultType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://vendor.example/service/doc1gen/types", name = "CompositionResult")
    public JAXBElement<CompositionResultType> createCompositionResult(CompositionResultType value) {
        // None of the type classes carries XmlRootElement, so a bare instance cannot be marshalled
        // as a document; wrapping it here supplies the CompositionResult root name. The null scope
        // marks a global element, and the value is wrapped as passed, not copied.
        return new JAXBElement<CompositionResultType>(_CompositionResult_QNAME, CompositionResultType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CompositionRequestTypeDynamic }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://vendor.example/service/doc1gen/types", name = "CompositionRequestDynamic")
    public JAXBElement<CompositionRequestTypeDynamic> createCompositionRequestDynamic(CompositionRequestTypeDynamic value) {
        // Same wrapping for the dynamic request; the element name is the type name without "Type".
        return new JAXBElement<CompositionRequestTypeDynamic>(_CompositionRequestDynamic_QNAME, CompositionRequestTypeDynamic.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CompositionResultTypeDynamic }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://vendor.example/service/doc1gen/types", name = "CompositionResultDynamic")
    public JAXBElement<CompositionResultTypeDynamic> createCompositionResultDynamic(CompositionResultTypeDynamic value) {
        // Root wrapper for the dynamic result, named CompositionResultDynamic.
        return new JAXBElement<CompositionResultTypeDynamic>(_CompositionResultDynamic_QNAME, CompositionResultTypeDynamic.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CompositionRequestType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://vendor.example/service/doc1gen/types", name = "CompositionRequest")
    public JAXBElement<CompositionRequestType> createCompositionRequest(CompositionRequestType value) {
        // Root wrapper for the plain request, named CompositionRequest.
        return new JAXBElement<CompositionRequestType>(_CompositionRequest_QNAME, CompositionRequestType.class, null, value);
    }

}
