package SelneNor;

/**
 * XML parser extension that reads a stream of messages enclosed in a
 * "stream" root element.
 */
class XmlStreamHandler extends XmlParser {
    // handler for messages
    private StreamEventHandler handler = null;

    // SAX node depth
    private int depth = 0;

    // Text between XML tags
    private StringBuffer text = null;

    /**
     * Creates the parser; text is only collected when a handler is given.
     */
    public XmlStreamHandler(StreamEventHandler handler, Object obj) {
        super(null, obj);
        setStrictMode(false);
        this.handler = handler;

        // If we have no handler, there's no need to collect text
        if (handler != null) {
            text = new StringBuffer ();
        }
    }

    /**
     * Called to handle text only nodes in the document.
     */
    @Override
    public void characters(String str) throws CodedException {
        if ((str == null) || (str.length() == 0)) return;

        // Each character is passed to the parser on its own, with pending events processed after
        // each one, so handlers fire as early as possible.
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (text != null) {
                text.append(c);
            }
            super.characters(StringUtil.substring (str, i, i + 1));
            processPending();
        }
    }

    /**
     * Reset SAX node depth.
     */
    @Override
    public void reset() {
        // Reset our node depth count
        depth = 0;

        // Reset row text
        if (text != null) {
            text.setLength(0);
        }

        // Reset base class properties.
        super.reset ();
    }

    /**
     * Returns the collected text and clears the text buffer.
     */
    private String takeText() {
        String t = text.toString();
        text.setLength(0);
        return t;
    }

    /**
     * Called to handle the start of an XML element node.
     */
    @Override
    public void startElement(String ns, String localname, String rawname, boolean bln) {
        if (handler != null) {
            if (depth == 0) {
                // Report an error if we got a bad stream tag id.
                if (!localname.equalsIgnoreCase("stream") 
                    || !ns.equalsIgnoreCase("http://etherx.jabber.org/streams")) {
                    String msg = "XML data is invalid: expected \"stream\" open tag " + 
                        "but found \"" + localname + "\".";
                    reportError ((Exception) new CodedException(603, msg));
                }

                // Fire the data event for this message
                handler.onStreamStart(takeText());
            }

            // Increase depth
            depth++;
        }
    }

    /**
     * Called to handle the end of an XML element node.
     */
    @Override
    public void endElement(String ns, String localname, String rawname, boolean bln) {
        if (handler != null) {
            // Decrease depth
            depth--;

            // Returning to depth 0 closes the stream root; returning to depth 1 completes one
            // message directly under it.
            if (depth == 0) {
                // We've hit the end of the stream
                // Report an error if we got a bad stream tag id.
                if (!localname.equalsIgnoreCase("stream") 
                    || !ns.equalsIgnoreCase("http://etherx.jabber.org/streams")) {
                    String msg = "XML data is invalid: expected \"stream\" close tag " +
                        "but found \"" + localname + "\".";
                    reportError ((Exception) new CodedException(603, msg));
                }

                // Fire the data event for this message
                handler.onStreamEnd(takeText());
            } else if (depth == 1) {
                // Finished an individual message within the stream
                handler.onMessage (takeText());
            }
        }
    }
}
