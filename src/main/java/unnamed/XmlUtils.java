package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utils for XML.
 */
public final class XmlUtils {

    /**
     * Helper method to append a child Element to the passed element.
     * If the text is null, create a single element.
     * If the text is non-null, create a child Text element containing the text.
     *
     * @param doc       The Document object initiated beforehand.
     * @param el        The parent Element to append the new Element to.
     * @param tagName   The name of the new child Element
     * @param text      The text to give the new element.
     * @param namespace The namespace of the new element, or null for none.
     * @return The new child Element.
     */
    public static Element appendNamespacedElement(Document doc, Element el, String tagName, Object text,
                                                  String namespace) {
        Element child;
        if (namespace != null) {
            child = doc.createElementNS(namespace, tagName);
        } else {
            child = doc.createElement(tagName);
        }
        if (text != null) {
            child.appendChild(doc.createTextNode(text.toString()));
        }
        el.appendChild(child);
        return child;
    }

    /**
     * Appends an empty element named by the enum's toString(), with no namespace and no text.
     */
    public static Element appendEnumChild(Document doc, Element el, Enum<?> value) {
        Element child = doc.createElement(value.toString());
        el.appendChild(child);
        return child;
    }

    /**
     * Helper method to append a child to the given Element if the text is
     * non-null.
     *
     * @param doc     The Document to create the new Element in.
     * @param el      The node that should be the parent of the new Element.
     * @param tagName The tag name of the new Element.
     * @param text    The child text value of the new element.
     * @return The child Element that was created.
     */
    public static Element appendEnumElementIfNotNull(Document doc, Element el, Enum<?> tagName, Object text) {
        return appendElementIfNotNull(doc, el, tagName.toString(), text, null);
    }

    /**
     * Helper method to append a child to the given Element if the text is
     * non-null.
     *
     * @param doc     The Document to create the new Element in.
     * @param el      The node that should be the parent of the new Element.
     * @param tagName The tag name of the new Element.
     * @param text    The child text value of the new element.
     * @return The child Element that was created.
     */
    public static Element appendElementIfNotNull(Document doc, Element el, String tagName, Object text,
                                                 String namespace) {
        Element child = null;
        // On null text nothing is appended and the parent el is returned, not a new child.
        if (text == null) {
            return el;
        }
        child = appendNamespacedElement(doc, el, tagName, text, namespace);

        return child;
    }

    /**
     * Serializes from the document element with no prefixes yet declared. Its own namespace URI
     * becomes the default namespace.
     */
    public static String toXmlString(Document doc) {

        return StringBuilders.of(
                "<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"yes\"?>")
                .append(serializeNode(doc.getDocumentElement(), new HashSet<>(),
                        doc.getDocumentElement().getNamespaceURI())).toString();
    }

    public static String escapeXml(String text, boolean quoteIt) {
        // '&' must be replaced first. Otherwise the entities added by later steps would be escaped
        // again, turning "<" into "&amp;lt;".
        String result = text.replaceAll("&", "&amp;");
        result = result.replaceAll("<", "&lt;");
        result = result.replaceAll(">", "&gt;");
        // Quotes are escaped only when quoteIt is set, as for attribute values.
        if (quoteIt) {
            result = result.replaceAll("'", "&apos;");
            result = result.replaceAll("\"", "&quot;");
        }
        return result;
    }

    /**
     * Recursive serializer. writtenNamespaces holds prefixes already declared by ancestors, so a
     * prefix is declared only on the first element in a branch that uses it. A null node gives "".
     */
    public static String serializeNode(Node node, Set<String> writtenNamespaces, String defaultNamespace) {
        StringBuilder retValue = new StringBuilder();
        Map<String, String> newNamespaces = new HashMap<>();

        if (node == null) {
            return "";
        }

        if (node instanceof Element) {
            retValue.append("<").append(node.getNodeName());

            if (((Element) node).getPrefix() != null &&
                    !writtenNamespaces.contains(((Element) node).getPrefix())) {
                newNamespaces.put(((Element) node).getPrefix(), node.getNamespaceURI());
            }

            if (node.hasAttributes()) {
                NamedNodeMap attribute = node.getAttributes();
                for (int j = 0; j < attribute.getLength(); j++) {
                    Node prop = attribute.item(j);
                    // Existing xmlns attributes are dropped. Declarations are regenerated from the
                    // prefixes in use.
                    if (!prop.getNodeName().startsWith("xmlns")) {
                        if (prop.getPrefix() != null &&
                                !writtenNamespaces.contains(prop.getPrefix())) {
                            newNamespaces.put(prop.getPrefix(), prop.getNamespaceURI());
                        }
                        retValue.append(" ").append(prop.getNodeName()).append("=\"")
                                .append(prop.getNodeValue() != null ? escapeXml(prop.getNodeValue(), true) : null)
                                .append("\"");
                    }
                }
            }


            // A default xmlns is written only when it differs from the parent's namespace and no
            // prefix declared here already maps to it.
            if (defaultNamespace != null && !newNamespaces.containsValue(defaultNamespace) &&
                    !defaultNamespace.equals(node.getParentNode().getNamespaceURI())) {
                retValue.append(" xmlns=\"").append(defaultNamespace).append("\"");
            }

            for (Map.Entry<String, String> me : newNamespaces.entrySet()) {
                retValue.append(" xmlns:").append(me.getKey()).append("=\"").append(me.getValue())
                        .append("\"");
                // Marks the prefix as declared for the descendants serialized below.
                writtenNamespaces.add(me.getKey());
            }

            // Becomes false as soon as any non-attribute child exists, text included. An element
            // with no children is written self-closing, as "<a/>".
            boolean noElementNodeChild = true;

            NodeList childNodes = node.getChildNodes();
            for (int n = 0; n < childNodes.getLength(); n++) {
                if (((childNodes).item(n)).getNodeType() != Node.ATTRIBUTE_NODE) {
                    noElementNodeChild = false;
                    break;
                }
            }

            if (!noElementNodeChild) {
                // serialize the children
                retValue.append(">");
                for (int m = 0; m < childNodes.getLength(); m++) {
                    // Each child is serialized with its own namespace URI as its default
                    // namespace.
                    retValue.append(serializeNode((childNodes).item(m),
                            writtenNamespaces, ((Element) node).getChildNodes().item(m)
                                    .getNamespaceURI()));
                }
                retValue.append("</").append(node.getNodeName()).append(">");
            } else {
                retValue.append("/>");
            }
            // removes any just written namespaces from writtenNamespaces
            // so the upper level can write its namespaces again
            for (String key : newNamespaces.keySet()) {
                // Removing the prefixes again lets sibling branches declare them for themselves.
                writtenNamespaces.remove(key);
            }
        } else {
            // Non-element nodes write only their escaped value, with quotes escaped only for Attr
            // nodes. A null value writes nothing.
            if (node.getNodeValue() != null) {
                retValue.append(escapeXml(node.getNodeValue(), (node instanceof Attr)));
            }
        }
        return retValue.toString();
    }

    /**
     * Joins only direct TEXT_NODE children. Text inside nested elements and CDATA sections is left
     * out. With no text children the result is "".
     */
    public static String getTextContent(Node node) {
        StringBuffer result = new StringBuffer();
        NodeList childList = node.getChildNodes();
        for (int i = 0; i < childList.getLength(); i++) {
            Node child = (Node) childList.item(i);
            int childType = child.getNodeType();
            if (childType == Node.TEXT_NODE) {
                result.append(child.getNodeValue());
            }
        }
        return result.toString();
    }
}
