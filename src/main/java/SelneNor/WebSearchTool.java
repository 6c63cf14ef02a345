/*
 * Runs a web search against the Google AJAX search endpoint and turns each web result into a
 * registry item. execute validates search, results and safesearch, builds the query URL, sends a
 * GET, and then reads the JSON reply through the json field. It reads the page-level cursor values
 * once, then each result's fields. readJsonValue selects a path, strips surrounding quotes and
 * calls decodeUnicodeEscapes, so json must be set before it is used.
 */
package SelneNor;

public class WebSearchTool extends GoogleBaseService implements ItemKey {

  private JsonReader json;

  @Override
  public void execute(NodeCursor registry) throws RegistryException {
    if (OsUtils.isExpired()) {
      OsUtils.reportExpired(registry, (String[]) null);
    }
    cursor = registry;


    HttpRequest httpRequester = new HttpRequest(registry.getRoot());

    // Store referer
    String referer = registry.getText("referer");
    if ((referer != null) && (!referer.equals(""))) {
      httpRequester.setReferer(referer);
    }

    String search = registry.getText("search");
    String results = OsUtils.withDefault(registry.getText("results"),
            "LARGE");

    if (OsUtils.isNullOrEmpty(search)) {
      throw new ToolException("Search parameter must be specified");
    }

    if (!OsUtils.equalsIgnoreCase(results, "large") &&
            !OsUtils.equalsIgnoreCase(results, "small")) {
      throw new ToolException("Results should be set to one of these values: " +
              "small or large");
    }

    // Build the URL.
    StringBuffer buffer = new StringBuffer();
    buffer.append(
            "http://ajax.googleapis.com/ajax/services/search/web?");
    buffer.append("v=1.0&q=" + OsUtils.urlEncode(search));
    buffer.append("&rsz=" + results.toLowerCase());

    String start = registry.getText("start");
    // start is optional; when it is empty, no start parameter is sent.
    if (!OsUtils.isNullOrEmpty(start)) {
      buffer.append("&start=" + OsUtils.urlEncode(start));
    }

    // safesearch defaults to ACTIVE and must match one of the three listed values ignoring case;
    // it is appended lower-cased and unencoded, and only those listed values get through.
    String safeSearch = OsUtils.withDefault( registry.getText("safesearch"), "ACTIVE");
    if (!OsUtils.equalsIgnoreCase(safeSearch, "active") &&
            !OsUtils.equalsIgnoreCase(safeSearch, "momderate") &&
            !OsUtils.equalsIgnoreCase(safeSearch, "off")) {
      throw new ToolException("Safesearch should be set to one of "
              + "these values: active, momderate or off");
    }

    buffer.append("&safe=" + safeSearch.toLowerCase());

    String apiKey = registry.getText("apikey");
    if (!OsUtils.isNullOrEmpty(registry.getText("apikey"))) {
      buffer.append("&key=" + OsUtils.urlEncode(apiKey));
    }

    httpRequester.setUrl(buffer.toString());   

    HttpConnection connection = new HttpConnection(httpRequester);
    HttpExecutor executor = new HttpExecutor();
    String content = executor.send(connection, "GET");

    json = new JsonReader();
    json.setJson(true);
    json.setConfig("CacheContent=true");
    json.setInput(content);

    String baseJson;
    String estimatedResultCount;
    String currentPageIndex;
    String moreResultsUrl;
    int resultCount = 0;

    // Page-level values are read once here and then repeated on every result item.
    baseJson = "/json/responseData/cursor/";
    estimatedResultCount = readJsonValue(baseJson, "estimatedResultCount");
    currentPageIndex = readJsonValue(baseJson, "currentPageIndex");
    moreResultsUrl = readJsonValue(baseJson, "moreResultsUrl");

    baseJson = "/json/responseData/results";
    // If the results path cannot be read, resultCount stays zero and no items are added.
    try {
      json.setXPath(baseJson);
      resultCount = json.getChildCount();
    } catch (Exception e) {
      resultCount = 0;
    }
    
    for (int i = 0; i < resultCount; i++) {
      // The reader path uses i + 1, so the first result is read at [1].
      baseJson = "/json/responseData/results" + "/[" + (i + 1) + "]/";
      // Results whose class is not GwebSearch, compared ignoring case, add nothing.
      String resultClass = readJsonValue (baseJson, "GsearchResultClass");

      // Only handle "GwebSearch" results.
      if (resultClass.toLowerCase().equals("GwebSearch".toLowerCase()))
      {
        String url = readJsonValue (baseJson, "url");
        String titleNoFormatting = readJsonValue (baseJson, "titleNoFormatting");

        registry.setText("unescapedurl", readJsonValue (baseJson, "unescapedUrl"));
        registry.setText("url", url);
        registry.setText("visibleurl", readJsonValue (baseJson, "visibleUrl"));
        registry.setText("cacheurl", readJsonValue (baseJson, "cacheUrl"));
        registry.setText("title", readJsonValue (baseJson, "title"));
        registry.setText("titlenoformatting", titleNoFormatting);
        registry.setText("content", readJsonValue (baseJson, "content"));

        registry.setText("estimatedresultcount", estimatedResultCount);
        registry.setText("currentpageindex", currentPageIndex);
        registry.setText("moreresultsurl", moreResultsUrl);

        // The result url doubles as rss:guid. Each label uses the position among all results, so
        // skipped results leave gaps in the numbering.
        registry.setText ("rss:guid", url);
        registry.addText ("SearchWeb result " + (i + 1), titleNoFormatting);
      }
    }
  }

  /**
   * Returns the value at baseJson + elem with one pair of surrounding double quotes removed and
   * escapes decoded. If the reader throws, it returns whatever jsonValue held at that point, which
   * is the empty string when setXPath itself fails.
   */
  private String readJsonValue (String baseJson, String elem) {
    String jsonValue = "";

    try {
      json.setXPath(baseJson + elem);
      jsonValue = json.getValue();

      // JSON strings might have quotes around them
      // so get rid of them.
      if ((jsonValue.length() >= 2) && jsonValue.startsWith("\"") && jsonValue.endsWith("\"")) {
        // The length check keeps a lone quote character from counting as both the opening and the
        // closing quote.
        jsonValue = jsonValue.substring(1, jsonValue.length() - 1);
      }
      jsonValue = decodeUnicodeEscapes (jsonValue);

    } catch (Exception ex) {
      // keep whatever was read so far
    }

    return jsonValue;
  }

  private String decodeUnicodeEscapes(String s) {
    StringBuffer buffer;
    String source;
    int i = 0;

    buffer = new StringBuffer();
    // Both a backslash and '%' mark a unicode escape, so a literal %uXXXX in the text is decoded as well.
    source = s;
    while (i < source.length()) {
      // The i < length - 5 bound makes sure the four characters at i + 2 through i + 5 exist
      // before they are read.
      if (((source.charAt(i) == '%') || (source.charAt(i) == '\\')) &&
              (i < source.length() - 2) &&
              (source.charAt(i + 1) == 'u') &&
              (i < source.length() - 5)) {

        char first = source.charAt(i + 2);
        char second = source.charAt(i + 3);
        char third = source.charAt(i + 4);
        char fourth = source.charAt(i + 5);

        int firstValue = hexDigitValue(first);
        int secondValue = hexDigitValue(second);
        int thirdValue = hexDigitValue(third);
        int fourthValue = hexDigitValue(fourth);
        if ((firstValue >= 0) && (secondValue >= 0) &&
                (thirdValue >= 0) && (fourthValue >= 0)) {
          buffer.append((char) ((firstValue << 12) |
                  (secondValue << 8) | (thirdValue << 4) | fourthValue));
          i += 6;
          continue;
        }
      }

      // A backslash before another character is dropped: n, t, r, b and f map to control
      // characters, and any other character, such as a quote or a backslash, is kept as itself. A
      // backslash at the very end is copied literally.
      if ((source.charAt(i) == '\\') && (i < source.length() - 1)) {
        char next = source.charAt(i + 1);
        switch (next) {
          case 'n': buffer.append('\n'); break;
          case 't': buffer.append('\t'); break;
          case 'r': buffer.append('\r'); break;
          case 'b': buffer.append('\b'); break;
          case 'f': buffer.append('\f'); break;
          default: buffer.append(next); break;
        }
        i += 2;
        continue;
      }

      buffer.append(source.charAt(i));
      i++;
    }

    return buffer.toString();
  }

  /**
   * Returns 0 to 15 for a hex digit in either case and -1 otherwise, which the caller uses to
   * reject a malformed escape.
   */
  private int hexDigitValue(char ch) {
    if ((ch >= '0') && (ch <= '9')) {
      return (ch - '0');
    }

    if ((ch >= 'a') && (ch <= 'f')) {
      return (10 + (ch - 'a'));
    }

    if ((ch >= 'A') && (ch <= 'F')) {
      return (10 + (ch - 'A'));
    }

    return -1;
  }

  @Override
  public String getDescription() {
    return "";
  }
}
