/*
 * Parses an XML string with a namespace-aware DOM parser, turning off external entities and DTD
 * loading where the parser allows. It turns the root element into a tree of u1626 nodes kept in ग़
 * only if ᗫ(true) was called before ᑠ. Any parse failure is rethrown as u2131 with code 202. When
 * building is off, ग़ is not touched, so a tree from an earlier parse stays in place.
 */
package nts;

import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * XML reader: parses a text and, when asked to build the tree, keeps its root element in ग़.
 */
public class u317c extends u1f76 {
	public boolean ⴊ = false;
	public u1626 ग़ = null;

	public u317c(Object owner, Object lock) {
		super(lock);
	}

	/** Whether the element tree is to be built. */
	public void ᗫ(boolean build) {
		ⴊ = build;
	}

	/** Parses the XML text. */
	public void ᑠ(String text) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			try {
				// All four features share one try, so the first feature the parser rejects also
				// skips the ones after it.
				factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (ParserConfigurationException e) {
				// Android's parser takes none of these features and resolves no external entity.
			}
			Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(text)))
					.getDocumentElement();
			if (ⴊ)
				ग़ = node(root);
		} catch (Exception e) {
			throw new u2131(e, 202, "Invalid XML: " + u2131.ձ(e));
		}
	}

	static u1626 node(Element element) {
		u1626 node = new u1626();
		node.ⴊ = element.getLocalName() != null ? element.getLocalName() : element.getNodeName();
		// getTextContent joins the text of all descendants, so a parent's value also contains its
		// children's text.
		node.ձ = element.getTextContent().trim();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
			if (child instanceof Element)
				node.Ầ.add(node((Element) child));
		node.Ὢ = node.Ầ.size();
		return node;
	}
}
