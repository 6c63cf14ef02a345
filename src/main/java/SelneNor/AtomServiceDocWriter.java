/*
 * Builds an Atom Publishing Protocol service document in the shared out buffer: a service element
 * with an xml:base, and a workspace of collection entries plus, for OData 4 or later, singleton
 * entries taken from feed items. The first call to writeCollections or writeDocument runs
 * initBaseUri, which works out the base URI and writes the header. Each writeCollections call then
 * adds at most one entry, and writeDocument closes the workspace and service elements.
 * getContentType picks the media type from odata:format or the Accept header.
 */
package SelneNor;

public class AtomServiceDocWriter extends AbstractFeedWriter {

  protected String baseUri = "";

  @Override
  public void writeDocument(ConnectionContext context) throws RegistryException
  {
    // The header must precede any entry or the footer, so a document with no collections still
    // opens its service and workspace elements here.
    if (!initialized)
      initBaseUri(context);
    writeFooter();
    writeContent(context);
  }
  
  @Override
  public void writeCollections(ConnectionContext context, RssData data) throws RegistryException
  {
    if (!initialized)
      initBaseUri(context);
    // Items lacking odata:kind or odata:name add no entry. Kind matches case-insensitively, and
    // kinds other than entityset, or singleton below OData 4, are skipped.
    if (data != null && !OperatingSystemUtil.isEmpty(data.getField("odata:kind")) && !OperatingSystemUtil.isEmpty(data.getField("odata:name")))
    {
      if (data.getField("odata:kind").toLowerCase().equals("entityset"))
        writeCollectionEntry(data.getField("odata:name"));
      else if (data.getField("odata:kind").toLowerCase().equals("singleton") && odataVersion >= 4)
        writeEntry("metadata:singleton", data.getField("odata:name"));
    }
    writeContent(context);
  }
 
  protected void writeHeader(String serviceName)
  {
    out.append("<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"yes\"?>\r\n");
    out.append("<service xml:base=\"");
    // The null default only reaches atom:title below; xml:base takes baseUri, which initBaseUri
    // sets before calling this.
    if (serviceName == null)
      serviceName = "Default";
     
    out.append(baseUri);
    out.append("\" ");
    out.append("xmlns:atom=\"http://www.w3.org/2005/Atom\" ");
    out.append("xmlns:app=\"http://www.w3.org/2007/app\" ");
    // The metadata prefix is declared only for OData 4 or later, the same condition under which
    // metadata:singleton entries are written.
    if (odataVersion >= 4)
    {
      out.append("xmlns:metadata=\"").append("http://docs.oasis-open.org/odata/ns/metadata").append("\" ");
      out.append("metadata:context=\"$metadata\" ");
    }
    out.append("xmlns=\"http://www.w3.org/2007/app\">\r\n");
    out.append(indent1 + "<workspace>\r\n");
    out.append(indent2 + "<atom:title>" + serviceName
            + "</atom:title>\r\n");
  }

  protected void writeCollectionEntry(String name)
  {
    writeEntry("collection", name);
  }

  protected void writeEntry(String type, String name)
  {
    out.append(indent2 + "<" + type + " href=\"");
    out.append(UrlUtils.encode(name)).append("\">\r\n");
    out.append(indent3 + "<atom:title>");
    out.append(UrlUtils.encode(name));
    out.append("</atom:title>\r\n");
    out.append(indent2 + "</" + type + ">\r\n");
  }

  protected void writeFooter()
  {
    out.append(indent1 + "</workspace>\r\n" + "</service>\r\n");
  }

  protected void initBaseUri(ConnectionContext context) throws RegistryException
  {
    // The flag is set first, so later writeCollections or writeDocument calls skip this setup and
    // the header is written once.
    initialized = true;
    RssData data = context.getFeed();
    baseUri = data != null && data.getField("rss:link") != null ? data.getField("rss:link") : "";

    // Prefer odata:link over rss:link for the base uri.
    if (data != null && data.getField("odata:link") != null)
    {
      baseUri = data.getField("odata:link");
      if (baseUri == null) baseUri = "";
      // Keeps the link up to and including .rsc and adds a slash, so a/api.rsc/items becomes
      // a/api.rsc/.
      int imgIndex = baseUri.indexOf(".rsc");
      if (imgIndex > -1) 
        baseUri = baseUri.substring(0, imgIndex + 4) + "/";

      String tokenScope = TokenUtil.encodeScope(RequestScope.getScope());
      // A non-empty encoded scope becomes an extra segment, so base a/api.rsc/ with scope s gives
      // a/api.rsc/@s/.
      if (!OperatingSystemUtil.isEmpty(tokenScope))
        baseUri = baseUri + "@" + tokenScope + "/";
    }
    writeHeader(serviceName);
    writeContent(context);
  }

  @Override
  protected String getContentType(ConnectionContext context) throws RegistryException
  {
    String format = context.getFeed().getField("odata:format");

    // Without odata:format the Accept header decides: any occurrence of application/xml or
    // application/atom+xml gives plain XML, and a blank or other header gives the Atom service
    // type.
    if (UrlUtils.isBlank(format))
    {
      String accept = context.getNamed("_httpheaders").getField("Accept");
      if (!UrlUtils.isBlank(accept))
      {
        if (accept.indexOf("application/xml") > -1 || accept.indexOf("application/atom+xml") > -1)
          return "application/xml;charset=utf-8";
        else
          return "application/atomsvc+xml;charset=utf-8";
      }
      else
        return "application/atomsvc+xml;charset=utf-8";
    }
    else if (format.equalsIgnoreCase("xml") || format.equalsIgnoreCase("application/atom+xml"))
      return "application/xml;charset=utf-8";
    else
      return "application/atomsvc+xml;charset=utf-8";
  }
}
