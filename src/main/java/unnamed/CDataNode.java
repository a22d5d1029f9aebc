/*
 * Represents a CDATA text node: it prints its text inside a CDATA opening marker and closes the
 * section with the end marker. Its copy and clone return CDataNode instances.
 */
package unnamed;

import java.io.IOException;

public final class CDataNode extends TextContentNode {
    @Override
    public final MarkupNode copy() {
        // copy delegates to the covariant clone below, so both return the same kind of copy.
        return (CDataNode) clone();
    }

    @Override
    public final CDataNode clone() {
        return (CDataNode) super.clone();
    }

    @Override
    public final String nodeName() {
        return "#cdata";
    }

    @Override
    public final void appendStart(Appendable appendable, int depth, HtmlDocument.OutputOptions options) throws IOException {
        // Only the opening marker and the text are written here; the closing marker comes from
        // appendEnd.
        appendable.append("<![CDATA[").append(getText());
    }

    @Override
    public final void appendEnd(Appendable appendable, int depth, HtmlDocument.OutputOptions options) {
        try {
            appendable.append("]]>");
        } catch (IOException e) {
            // appendEnd declares no IOException, so a write failure is rethrown unchecked, wrapped
            // in ServiceBindException.
            throw new ServiceBindException(e);
        }
    }

    public CDataNode(String text) {
        super(text);
    }
}
