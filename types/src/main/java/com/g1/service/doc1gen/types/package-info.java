/**
 * Binds this package to the schema namespace and makes its local elements namespace-qualified.
 */
@XmlSchema(namespace = "http://vendor.example/service/doc1gen/types", elementFormDefault = XmlNsForm.QUALIFIED)
package com.g1.service.doc1gen.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
