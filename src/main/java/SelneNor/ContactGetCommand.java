/*
 * Fetches one contact by its self link. It reads the cp option as the projection, requests the
 * feed at protocol version "3.0", loads the text into a DOM-building FeedParser, then lets
 * processFeed write results for the input node. An empty selflink or an empty response each raises
 * an error before any parsing.
 */
package SelneNor;

/**
 * For retrieving contacts.
 *
 */
public class ContactGetCommand extends GoogleCommand implements ItemKey {

    /**
     * The Query Projection
     */
    private String projection = "";

    private String contactFeed = "";


    @Override
	public void execute(NodeCursor node) throws RegistryException {
        if (OsUtils.isTraceEnabled()) {
            OsUtils.traceInputs(node, (String[]) null);
        }
        input = node;
        projection = getOption(input, "cp");

        String selflink = node.getText("selflink");

        if (OsUtils.isEmpty(selflink)) {
            throw new ParameterException("SelfLink Parameter must be specified");
        }

        contactFeed = requestFeed(service, null, projection, selflink, "3.0");

        if (OsUtils.isEmpty(contactFeed)) {
            throw ErrorFactory.create("ContactGetException", "No results were returned.", new Object[0]);
        }

        parser =
            new FeedParser();
        // A DOM and cached content are configured before setInput, so the parse that processFeed
        // relies on sees these settings.
        parser.setBuildDom(true);
        parser.setConfig("CacheContent=true");
        parser.setInput(contactFeed);

        processFeed(input, 0, false);
    }

    @Override
	public String getDescription() {
        return "";
    }
}
