/*
 * Registers a JDBC driver for Google Sheets with DriverManager when the class loads, decides which
 * URLs it serves, and turns a URL plus caller properties into a GoogleSheetsConnection. connect
 * normalizes caller property names, then fills one table either from built-in defaults or from a
 * plug-in's property table. Values parsed from the resolved connection string override that table
 * before ConfigRegistry builds the ConnectionConfig. getPropertyInfo repeats the same URL prefix
 * matching and name normalization to describe each property for tools, preferring
 * connection-string values over caller values and built-in defaults. A static runtime key set
 * through setRTK is shared by all instances and fills the rtk property when a connection supplies
 * none.
 */
package cdata.jdbc.googlesheets;

import SelneNor.ActivityLog;
import SelneNor.ConfigRegistry;
import SelneNor.ConnectionConfig;
import SelneNor.ConnectionOption;
import SelneNor.DriverBase;
import SelneNor.ErrorFactory;
import SelneNor.GoogleSheetsSettings;
import SelneNor.Localization;
import SelneNor.LicenseChecker;
import SelneNor.OperatingSystemUtil;
import SelneNor.PropertySink;
import SelneNor.ResourceTable;
import SelneNor.RowCursor;
import SelneNor.SettingsParser;
import SelneNor.ValueResolver;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * JDBC driver for Google Sheets.
 */
public class GoogleSheetsDriver extends DriverBase implements Driver {

  /**
   * Holds the same array object ResourceTable exposes, not a copy. Every URL-matching loop in this
   * class starts at index 1, so element 0 never forms a plug-in prefix here. Each later element p
   * forms two accepted starts: p followed by a colon and the plain prefix, and p followed by a
   * colon and cdataUrlPrefix.
   */
  private static final String[] urlPrefixes = ResourceTable.urlPrefixes;
  /**
   * The longer of the two default prefixes, and the base that configUrlPrefix is built on. It
   * stays accepted even when the system property read in acceptsURL switches off the plain prefix.
   */
  private static final String cdataUrlPrefix = "jdbc:cdata:googlesheets:"; //$NON-NLS-1$
  /**
   * Compared against URLs that have already been lowercased, so this prefix must stay all
   * lowercase. A URL such as JDBC:GOOGLESHEETS:x is accepted because acceptsURL lowercases it
   * before comparing.
   */
  private static final String plainUrlPrefix = "jdbc:googlesheets:"; //$NON-NLS-1$
  /**
   * Driver type name handed to ConfigRegistry.create for ordinary URLs; config URLs pass the name
   * "Driver Config" instead.
   */
  private static final String driverName = "JDBC Driver"; //$NON-NLS-1$
  /**
   * Begins with cdataUrlPrefix, so connect and getPropertyInfo must test it before the shorter
   * prefix. If the order were reversed, a config URL would take the generic branch, keep "config:"
   * at the start of its id and never set the config-file flag.
   */
  private static final String configUrlPrefix = cdataUrlPrefix + "config:"; //$NON-NLS-1$
  /**
   * Process-wide runtime key shared by every driver instance, null until setRTK runs. connect
   * reads this field directly, so only a value stored by setRTK, and never the key getRTK can load
   * through LicenseChecker, fills a missing rtk property.
   */
  private static String rtk = null;

  static {
    // Static initializers run in text order, so the language is set before the next block creates
    // and registers a driver instance.
    Localization.setLanguage("en"); // English
  }

  static {
    // Loading the class registers one instance with DriverManager, so loading the class is enough
    // to make its URLs usable through DriverManager.getConnection. If registration throws, the
    // exception is dropped and class loading still completes, leaving DriverManager without this
    // driver.
    try {
      DriverManager.registerDriver(new GoogleSheetsDriver());
    } catch (Exception ex) {
    }
  }

  /**
   * Initializes a new instance of the GoogleSheetsDriver class.
   *
   * @throws SQLException
   */
  public GoogleSheetsDriver() throws SQLException {
    // requires default constructor
  }

  /**
   * Stores the key in the shared static field, affecting every instance and every later connect.
   * Passing null makes getRTK fall back to LicenseChecker again and stops connect from injecting a
   * key.
   */
  public static void setRTK(String runtimeKey) {
    rtk = runtimeKey;
  }

  /**
   * Returns the Runtime Key for the Driver.
   *
   * @return the rtk
   * @see #setRTK(String)
   */
  public static String getRTK() throws Exception {
    // Reads the static field once into a local, so the null checks and the return all see one
    // value. Example: after setRTK("K") the result is "K" and LicenseChecker is never called.
    String runtimeKey = rtk;
    if (runtimeKey == null) {
      // A driver instance is created only to obtain its class for LicenseChecker.readKey; the
      // constant and the one-element array are passed as they stand, and the same constant is used
      // by checkRTK.
      runtimeKey = LicenseChecker.readKey(14,
          (new GoogleSheetsDriver()).getClass(), new int[1]);
    }
    // Null from both the field and LicenseChecker becomes an empty string, so callers never
    // receive null from this method.
    if (runtimeKey == null) {
      return "";
    }
    return runtimeKey;
  }

  /**
   * Checks to see if the rtk is valid for this driver.
   *
   * @param rtk
   *          the rtk to check
   * @return whether or not the rtk is acceptable to this driver
   */
  public static boolean checkRTK(String rtk) {
    // Accepts the key only when verifyKey returns exactly 0; every other return value counts as
    // rejection.
    return LicenseChecker.verifyKey(14, null, rtk) == 0;
  }

  /**
   * Retrieves whether the driver thinks that it can open a connection to the
   * given URL. The driver returns true if it recognizes the URL as one that it
   * should be able to support.
   * 
   * @param url
   *          the URL of the database
   * @return whether the driver thinks that it can open a connection to the given
   *         URL
   */
  @Override
  public boolean acceptsURL(String url) throws SQLException {
    // Read on every call, so changing the system property at run time affects the next check.
    // Boolean.parseBoolean returns true only for a case-insensitive "true"; any other value,
    // including the "false" default, leaves the plain prefix accepted.
    boolean useCDataPrefixOnly = Boolean.parseBoolean(OperatingSystemUtil
        .getSystemProperty("cdata.jdbc.useCDataPrefixOnly", "false")); //$NON-NLS-1$ //$NON-NLS-2$
    // Null and empty URLs are refused before lowercasing, which would otherwise throw a
    // NullPointerException for null.
    if (url == null || url.isEmpty()) {
      return false;
    }
    // Reassigning the parameter makes every later prefix test case-insensitive without changing
    // the caller's string.
    url = url.toLowerCase();
    // Example: with the system property unset, jdbc:googlesheets:Spreadsheet=x matches here. With
    // it set to true, the same URL falls through to the plug-in loop and is refused unless one of
    // the plug-in forms matches.
    if (url.startsWith(cdataUrlPrefix)
        || (!useCDataPrefixOnly && url.startsWith(plainUrlPrefix))) {
      return true; // default url prefix
    }
    // check for urls with plugin in different initial positions
    for (int i = 1; i < urlPrefixes.length; i++) {
      // Both plug-in forms are built for each element, and they are accepted even when the system
      // property restricts the plain prefix, because this loop never consults that flag.
      String startUrl = urlPrefixes[i] + ":" + plainUrlPrefix; //$NON-NLS-1$
      String cStartUrl = urlPrefixes[i] + ":" + cdataUrlPrefix; //$NON-NLS-1$
      if (url.startsWith(startUrl) || url.startsWith(cStartUrl)) {
        return true;
      }
    }
    // failed all tests
    return false;
  }

  /**
   * Creates a connection to a given URL.
   * 
   * @param url
   *          The connection URL to establish a connection with.
   * @return The resulting connection.
   */
  public Connection connect(String url) throws SQLException {
    // Delegates with an empty Properties object, so every value comes from the URL's connection
    // string, a registered config or the defaults applied in connect.
    return (connect(url, new Properties()));
  }

  /**
   * Builds a fresh list on each call; every name is already lowercase with no spaces or
   * underscores, the same form connect produces from caller keys. connect adds these names to its
   * known set and later copies each one only when a value was supplied, because it passes a null
   * default for them.
   */
  private static ArrayList<String> extraPropertyNames() {
    ArrayList<String> extraPropertyNames = new ArrayList<String>();
    // Order here only affects the order of copyProperty calls in connect; since the names are
    // distinct keys in a Hashtable, reordering them leaves the resulting table unchanged.
    extraPropertyNames.add("allowloadlocalinfile"); //$NON-NLS-1$
    extraPropertyNames.add("allowlocalinfile"); //$NON-NLS-1$
    extraPropertyNames.add("allownormalizebitasbool"); //$NON-NLS-1$
    extraPropertyNames.add("allowreadonlycolumnsinupdate"); //$NON-NLS-1$
    extraPropertyNames.add("appendzerosuffixtodecimal"); //$NON-NLS-1$
    extraPropertyNames.add("booleanasbit"); //$NON-NLS-1$
    extraPropertyNames.add("booleancolumnsize"); //$NON-NLS-1$
    extraPropertyNames.add("cachecommandtimeout"); //$NON-NLS-1$
    extraPropertyNames.add("cachedbhaspoolingenabled"); //$NON-NLS-1$
    extraPropertyNames.add("cacheoptions"); //$NON-NLS-1$
    extraPropertyNames.add("cacheschema"); //$NON-NLS-1$
    extraPropertyNames.add("cachestatusconnection"); //$NON-NLS-1$
    extraPropertyNames.add("cachestatusprovider"); //$NON-NLS-1$
    extraPropertyNames.add("cachetransactionsize"); //$NON-NLS-1$
    extraPropertyNames.add("charset"); //$NON-NLS-1$
    extraPropertyNames.add("checkpromptmode"); //$NON-NLS-1$
    extraPropertyNames.add("class"); //$NON-NLS-1$
    extraPropertyNames.add("clientculture"); //$NON-NLS-1$
    extraPropertyNames.add("connecttimeout"); //$NON-NLS-1$
    extraPropertyNames.add("contentbidiformatstr"); //$NON-NLS-1$
    extraPropertyNames.add("convertdatetimetogmt"); //$NON-NLS-1$
    extraPropertyNames.add("culture"); //$NON-NLS-1$
    extraPropertyNames.add("customizeddefaultschemaname"); //$NON-NLS-1$
    extraPropertyNames.add("customizedlog"); //$NON-NLS-1$
    extraPropertyNames.add("database"); //$NON-NLS-1$
    extraPropertyNames.add("dateformat"); //$NON-NLS-1$
    extraPropertyNames.add("datestringformat"); //$NON-NLS-1$
    extraPropertyNames.add("datetimeformat"); //$NON-NLS-1$
    extraPropertyNames.add("datetimestringformat"); //$NON-NLS-1$
    extraPropertyNames.add("dbtable"); //$NON-NLS-1$
    extraPropertyNames.add("defaultcolumnsize"); //$NON-NLS-1$
    extraPropertyNames.add("defaultdecimalprecision"); //$NON-NLS-1$
    extraPropertyNames.add("defaultdecimalscale"); //$NON-NLS-1$
    extraPropertyNames.add("defaultlongvarcharcolumnsize"); //$NON-NLS-1$
    extraPropertyNames.add("defaulttimestampscale"); //$NON-NLS-1$
    extraPropertyNames.add("disabletelemetry"); //$NON-NLS-1$
    extraPropertyNames.add("driver"); //$NON-NLS-1$
    extraPropertyNames.add("driverconfigonly"); //$NON-NLS-1$
    extraPropertyNames.add("emptydatevalue"); //$NON-NLS-1$
    extraPropertyNames.add("enabledscripttypes"); //$NON-NLS-1$
    extraPropertyNames.add("enableloosecriteriaevaluation"); //$NON-NLS-1$
    extraPropertyNames.add("enablemultipesyncs"); //$NON-NLS-1$
    extraPropertyNames.add("enablepowerbicriteriamodifier"); //$NON-NLS-1$
    extraPropertyNames.add("encalgo"); //$NON-NLS-1$
    extraPropertyNames.add("enciv"); //$NON-NLS-1$
    extraPropertyNames.add("enckey"); //$NON-NLS-1$
    extraPropertyNames.add("enckeylen"); //$NON-NLS-1$
    extraPropertyNames.add("excludeembeddedschemas"); //$NON-NLS-1$
    extraPropertyNames.add("executestoredprocforschema"); //$NON-NLS-1$
    extraPropertyNames.add("fetchsize"); //$NON-NLS-1$
    extraPropertyNames.add("forcedateformat"); //$NON-NLS-1$
    extraPropertyNames.add("hideconnectionstringinlog"); //$NON-NLS-1$
    extraPropertyNames.add("hidecustomerdatainexceptions"); //$NON-NLS-1$
    extraPropertyNames.add("hideproperties"); //$NON-NLS-1$
    extraPropertyNames.add("identifierquotestring"); //$NON-NLS-1$
    extraPropertyNames.add("ignoretypeerrors"); //$NON-NLS-1$
    extraPropertyNames.add("ignoretypes"); //$NON-NLS-1$
    extraPropertyNames.add("includesynonyms"); //$NON-NLS-1$
    extraPropertyNames.add("includevaluesinresponse"); //$NON-NLS-1$
    extraPropertyNames.add("invariantdecimalstring"); //$NON-NLS-1$
    extraPropertyNames.add("jar"); //$NON-NLS-1$
    extraPropertyNames.add("jdbcdriverclassname"); //$NON-NLS-1$
    extraPropertyNames.add("jdbcurl"); //$NON-NLS-1$
    extraPropertyNames.add("logprefix"); //$NON-NLS-1$
    extraPropertyNames.add("maximumrequestretries"); //$NON-NLS-1$
    extraPropertyNames.add("maxkeycolumnsize"); //$NON-NLS-1$
    extraPropertyNames.add("maxprecision"); //$NON-NLS-1$
    extraPropertyNames.add("maxthreads"); //$NON-NLS-1$
    extraPropertyNames.add("metadatabidiformatstr"); //$NON-NLS-1$
    extraPropertyNames.add("minimumdatetime"); //$NON-NLS-1$
    extraPropertyNames.add("oauthencryptkey"); //$NON-NLS-1$
    extraPropertyNames.add("odadriverclass"); //$NON-NLS-1$
    extraPropertyNames.add("odajndiname"); //$NON-NLS-1$
    extraPropertyNames.add("odapassword"); //$NON-NLS-1$
    extraPropertyNames.add("odapropertyconfigid"); //$NON-NLS-1$
    extraPropertyNames.add("odaurl"); //$NON-NLS-1$
    extraPropertyNames.add("odauser"); //$NON-NLS-1$
    extraPropertyNames.add("oemkey"); //$NON-NLS-1$
    extraPropertyNames.add("password"); //$NON-NLS-1$
    extraPropertyNames.add("pli"); //$NON-NLS-1$
    extraPropertyNames.add("preferreddateformats"); //$NON-NLS-1$
    extraPropertyNames.add("preloaddatalocation"); //$NON-NLS-1$
    extraPropertyNames.add("prompt"); //$NON-NLS-1$
    extraPropertyNames.add("providerpermissions"); //$NON-NLS-1$
    extraPropertyNames.add("pwd"); //$NON-NLS-1$
    extraPropertyNames.add("query"); //$NON-NLS-1$
    extraPropertyNames.add("querycache"); //$NON-NLS-1$
    extraPropertyNames.add("remarksreporting"); //$NON-NLS-1$
    extraPropertyNames.add("replaceinvaliddateswithnull"); //$NON-NLS-1$
    extraPropertyNames.add("replaceinvalidtypeswithnull"); //$NON-NLS-1$
    extraPropertyNames.add("replicateignoredeletederrors"); //$NON-NLS-1$
    extraPropertyNames.add("replicateinterval"); //$NON-NLS-1$
    extraPropertyNames.add("replicatestartdate"); //$NON-NLS-1$
    extraPropertyNames.add("reportmetadataexceptions"); //$NON-NLS-1$
    extraPropertyNames.add("retrywaittime"); //$NON-NLS-1$
    extraPropertyNames.add("returncatalog"); //$NON-NLS-1$
    extraPropertyNames.add("returnschema"); //$NON-NLS-1$
    extraPropertyNames.add("returnviewsastables"); //$NON-NLS-1$
    extraPropertyNames.add("schemacacheduration"); //$NON-NLS-1$
    extraPropertyNames.add("scope"); //$NON-NLS-1$
    extraPropertyNames.add("selectmethod"); //$NON-NLS-1$
    extraPropertyNames.add("setbigstringtryclob"); //$NON-NLS-1$
    extraPropertyNames.add("skipchildren"); //$NON-NLS-1$
    extraPropertyNames.add("spreadsheetid"); //$NON-NLS-1$
    extraPropertyNames.add("sqldbmsname"); //$NON-NLS-1$
    extraPropertyNames.add("sslcert"); //$NON-NLS-1$
    extraPropertyNames.add("supportaccesslinkedmode"); //$NON-NLS-1$
    extraPropertyNames.add("supportenhancedsql"); //$NON-NLS-1$
    extraPropertyNames.add("supportnativedatatype"); //$NON-NLS-1$
    extraPropertyNames.add("supportscatalogsintabledefinitions"); //$NON-NLS-1$
    extraPropertyNames.add("supportsschemasintabledefinitions"); //$NON-NLS-1$
    extraPropertyNames.add("testpooledconnection"); //$NON-NLS-1$
    extraPropertyNames.add("throwskeynotfound"); //$NON-NLS-1$
    extraPropertyNames.add("timestringformat"); //$NON-NLS-1$
    extraPropertyNames.add("transactionasbatch"); //$NON-NLS-1$
    extraPropertyNames.add("uid"); //$NON-NLS-1$
    extraPropertyNames.add("url"); //$NON-NLS-1$
    extraPropertyNames.add("usecacheinaccesslinkedmode"); //$NON-NLS-1$
    extraPropertyNames.add("usecolumnlabelascolumnname"); //$NON-NLS-1$
    extraPropertyNames.add("useinternalsecurityapi"); //$NON-NLS-1$
    extraPropertyNames.add("user"); //$NON-NLS-1$
    extraPropertyNames.add("useragent"); //$NON-NLS-1$
    extraPropertyNames.add("username"); //$NON-NLS-1$
    extraPropertyNames.add("userviewsschemaname"); //$NON-NLS-1$
    extraPropertyNames.add("validatestoredprocedureparameters"); //$NON-NLS-1$
    return extraPropertyNames;
  }

  /**
   * Obtains a connection from the Driver Manager.
   *
   * @param url
   *          The URL to create a connection with.
   * @param info
   *          A list of string/object pairs of properties to set the connection
   *          with.
   * @return The resulting connection.
   */
  @Override
  public Connection connect(String url, Properties info) throws SQLException {
    // Returning null instead of throwing follows the java.sql.Driver contract, which lets
    // DriverManager try other registered drivers for URLs this one does not recognize.
    if (!acceptsURL(url)) {
      return null;
    }

    // known property names (lowercase, without spaces or underscores)
    HashSet<String> customPropertyNames = new HashSet<String>();
    // Entries must be in the normalized form the caller-key loop produces (lowercase, no spaces or
    // underscores); a mixed-case entry here could never equal a normalized caller key. The set is
    // rebuilt on every connect call.
    customPropertyNames.add("apikey");
    customPropertyNames.add("authscheme");
    customPropertyNames.add("autoadjustrange");
    customPropertyNames.add("autocache");
    customPropertyNames.add("batchsize");
    customPropertyNames.add("browsableschemas");
    customPropertyNames.add("cacheconnection");
    customPropertyNames.add("cachedriver");
    customPropertyNames.add("cachelocation");
    customPropertyNames.add("cachemetadata");
    customPropertyNames.add("cachetolerance");
    customPropertyNames.add("connectionlifetime");
    customPropertyNames.add("connectonopen");
    customPropertyNames.add("datetimerenderoption");
    customPropertyNames.add("definetables");
    customPropertyNames.add("domainsharedfilesonly");
    customPropertyNames.add("firewallpassword");
    customPropertyNames.add("firewallport");
    customPropertyNames.add("firewallserver");
    customPropertyNames.add("firewalltype");
    customPropertyNames.add("firewalluser");
    customPropertyNames.add("folderid");
    customPropertyNames.add("foldername");
    customPropertyNames.add("header");
    customPropertyNames.add("initiateoauth");
    customPropertyNames.add("insertdataoption");
    customPropertyNames.add("location");
    customPropertyNames.add("logfile");
    customPropertyNames.add("logmodules");
    customPropertyNames.add("maxlogfilecount");
    customPropertyNames.add("maxlogfilesize");
    customPropertyNames.add("maxrows");
    customPropertyNames.add("nullvaluemode");
    customPropertyNames.add("oauthaccesstoken");
    customPropertyNames.add("oauthclientid");
    customPropertyNames.add("oauthclientsecret");
    customPropertyNames.add("oauthexpiresin");
    customPropertyNames.add("oauthjwtcert");
    customPropertyNames.add("oauthjwtcertpassword");
    customPropertyNames.add("oauthjwtcertsubject");
    customPropertyNames.add("oauthjwtcerttype");
    customPropertyNames.add("oauthjwtissuer");
    customPropertyNames.add("oauthjwtsubject");
    customPropertyNames.add("oauthrefreshtoken");
    customPropertyNames.add("oauthsettingslocation");
    customPropertyNames.add("oauthtokentimestamp");
    customPropertyNames.add("oauthverifier");
    customPropertyNames.add("offline");
    customPropertyNames.add("orientation");
    customPropertyNames.add("other");
    customPropertyNames.add("pagesize");
    customPropertyNames.add("percentagetodecimal");
    customPropertyNames.add("poolidletimeout");
    customPropertyNames.add("poolmaxsize");
    customPropertyNames.add("poolminsize");
    customPropertyNames.add("poolwaittime");
    customPropertyNames.add("primarykeyidentifier");
    customPropertyNames.add("proxyauthscheme");
    customPropertyNames.add("proxyautodetect");
    customPropertyNames.add("proxyexceptions");
    customPropertyNames.add("proxypassword");
    customPropertyNames.add("proxyport");
    customPropertyNames.add("proxyserver");
    customPropertyNames.add("proxyssltype");
    customPropertyNames.add("proxyuser");
    customPropertyNames.add("pseudocolumns");
    customPropertyNames.add("readonly");
    customPropertyNames.add("recursefolders");
    customPropertyNames.add("rowscandepth");
    customPropertyNames.add("rtk");
    customPropertyNames.add("showemptyrows");
    customPropertyNames.add("showtrashedfiles");
    customPropertyNames.add("spreadsheet");
    customPropertyNames.add("sslservercert");
    customPropertyNames.add("tables");
    customPropertyNames.add("teamdrive");
    customPropertyNames.add("teamdrivesupport");
    customPropertyNames.add("timeout");
    customPropertyNames.add("typedetectionscheme");
    customPropertyNames.add("useconnectionpooling");
    customPropertyNames.add("useidastablename");
    customPropertyNames.add("userdefinedviews");
    customPropertyNames.add("usesimplenames");
    customPropertyNames.add("valueinputoption");
    customPropertyNames.add("valuerenderoption");
    customPropertyNames.add("verbosity");
    customPropertyNames.add("views");

    // The extra names join the known set here and are copied into props again after the defaults,
    // on both the plug-in and built-in paths.
    ArrayList<String> extra = extraPropertyNames();
    for (String s : extra)
      customPropertyNames.add(s);

    // Only the config-prefix branch sets this flag, and its sole effect is the type name given to
    // ConfigRegistry.create.
    boolean usingConfigFile = false; // normal config files use name as id/url
    // Non-null only for plug-in URLs; it then replaces the built-in defaults with the plug-in
    // table's rows and makes every caller value go straight into props.
    RowCursor pluginItems = null;
    // Stays empty for a bare prefix such as jdbc:googlesheets: with nothing after it, because the
    // length tests below require at least one character beyond the prefix; the empty id is still
    // looked up and resolved.
    String configId = ""; //$NON-NLS-1$

    // prefixes are matched case-insensitively, the id keeps its case
    String lowerUrl = url.toLowerCase();
    // Example: the URL cdataUrlPrefix + "config:Sales" yields configId "Sales" and sets
    // usingConfigFile, so the connection is created with the type name "Driver Config".
    if (lowerUrl.startsWith(configUrlPrefix)) {
      configId = url.substring(configUrlPrefix.length());
      usingConfigFile = true;
    } else if ((lowerUrl.startsWith(cdataUrlPrefix)
        && url.length() > cdataUrlPrefix.length())) // default prefix to make url
                                                    // search cleaner
    {
      // The id is cut from the original url, not lowerUrl, and is passed unchanged to
      // ConfigRegistry.find and ErrorFactory.resolveConnectionString below.
      configId = url.substring(cdataUrlPrefix.length());
    } else if ((lowerUrl.startsWith(plainUrlPrefix)
        && url.length() > plainUrlPrefix.length())) // default prefix to make url
                                                    // search cleaner
    {
      // Example: JDBC:GoogleSheets:Prod matches through lowerUrl, and configId becomes "Prod" with
      // its case intact.
      configId = url.substring(plainUrlPrefix.length());
    } else {
      // check for config id using different initial positions of plug name
      for (int i = 1; i < urlPrefixes.length; i++) {
        String startUrl = urlPrefixes[i] + ":" + plainUrlPrefix; //$NON-NLS-1$
        String cStartUrl = urlPrefixes[i] + ":" + cdataUrlPrefix; //$NON-NLS-1$
        // For each element the plain form is tested before the longer one, and the first element
        // that matches ends the loop, so earlier elements of urlPrefixes take precedence over
        // later ones.
        if (lowerUrl.startsWith(startUrl)) {
          configId = url.substring(startUrl.length());
          // The plug-in property table is fetched once and read forward a single time by the
          // pluginItems.next() loop below; nothing rewinds it.
          pluginItems = ResourceTable.getProperties(urlPrefixes[i]);
          break;
        } else if (lowerUrl.startsWith(cStartUrl)) {
          // Same extraction as the plain plug-in form, using the longer start so the id begins
          // right after the second prefix.
          configId = url.substring(cStartUrl.length());
          pluginItems = ResourceTable.getProperties(urlPrefixes[i]);
          break;
        }
      }
    }

    // newinfo holds caller values under normalized names and is handed to the connection through
    // setDriver. It is also the source every copyProperty call reads from, so it must be filled
    // before those calls run.
    Properties newinfo = new Properties();
    // props is the table ConfigRegistry.create receives: defaults and caller values first, then
    // connection-string values and possibly the runtime key on top.
    Hashtable<String, Object> props = new Hashtable<String, Object>();
    // rawProps holds only values the caller or the connection string actually supplied, never
    // defaults, and is what the logging loop writes out.
    Hashtable<String, Object> rawProps = new Hashtable<String, Object>();

    // only fill in properties when no config is registered under this id
    if (ConfigRegistry.getInstance().find(configId) == null) {
      // read in and verify passed in properties
      for (Iterator it = info.keySet().iterator(); it.hasNext(); ) {
        // Keys must be Strings. This cast runs before the try block, so a non-String key escapes
        // as a ClassCastException instead of going through ErrorFactory.
        String key = (String) it.next();
        // make sure property is lowercased and spaces removed
        String internalName = key.replace(" ", "").toLowerCase(); //$NON-NLS-1$ //$NON-NLS-2$
        // Keys beginning with _persist_ keep their underscores and are never passed to
        // checkPropertyName. Example: "Auth_Scheme" becomes "authscheme", while "_Persist_Token"
        // becomes "_persist_token".
        if (!internalName.startsWith("_persist_")) { //$NON-NLS-1$
          internalName = internalName.replace("_", ""); //$NON-NLS-1$ //$NON-NLS-2$
          checkPropertyName(customPropertyNames, internalName.toLowerCase());
        }
        // If two caller keys normalize to the same name, such as "Auth Scheme" and "auth_scheme",
        // the one iterated later replaces the earlier; Properties iteration order is not defined,
        // so either may win.
        newinfo.put(internalName, info.get(key));
        // The same normalized value is recorded for logging; defaults added later never reach
        // rawProps.
        rawProps.put(internalName, info.get(key));
        // For plug-in URLs every caller value goes into props at once, including names the plug-in
        // table does not list, so such values still reach ConfigRegistry.create.
        if (pluginItems != null) {
          // plug name place holder, set property
          putValue(props, internalName, newinfo.get(internalName));
        }
      }

      if (pluginItems != null) // then set other property values with non lowercased
                               // key
      {
        // iterate through and copy
        while (pluginItems.next()) {
          // Each row supplies column 0 as the name and column 3 as the default, and props is keyed
          // by the lowercased name. A caller value for that name is found in newinfo and written
          // again unchanged; otherwise the row's default is stored.
          copyProperty(props, pluginItems.getString(0), newinfo,
              pluginItems.getString(0).toLowerCase(), pluginItems.getString(3));
        }
      } else {
        // load all values with their defaults
        copyProperty(props, "APIKey", newinfo, "apikey", ""); //$NON-NLS-1$ //$NON-NLS-2$
        // These defaults should agree with the ones getPropertyInfo reports, because tools show
        // those values while connect applies these; the two lists are separate literals and must
        // be kept in step by hand.
        copyProperty(props, "AuthScheme", newinfo, "authscheme", //$NON-NLS-1$ //$NON-NLS-2$
            "Auto"); //$NON-NLS-1$
        copyProperty(props, "AutoAdjustRange", newinfo, //$NON-NLS-1$
            "autoadjustrange", "False"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "AutoCache", newinfo, "autocache", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "BatchSize", newinfo, "batchsize", "0"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "BrowsableSchemas", newinfo, //$NON-NLS-1$
            "browsableschemas", ""); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "CacheConnection", newinfo, //$NON-NLS-1$
            "cacheconnection", ""); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "CacheDriver", newinfo, //$NON-NLS-1$
            "cachedriver", ""); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "CacheLocation", newinfo, //$NON-NLS-1$
            "cachelocation", "%APPDATA%\\CData\\GoogleSheets Data Provider"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "CacheMetadata", newinfo, //$NON-NLS-1$
            "cachemetadata", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "CacheTolerance", newinfo, //$NON-NLS-1$
            "cachetolerance", "600"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "ConnectionLifeTime", newinfo, //$NON-NLS-1$
            "connectionlifetime", "0"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "ConnectOnOpen", newinfo, //$NON-NLS-1$
            "connectonopen", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "DateTimeRenderOption", newinfo, //$NON-NLS-1$
            "datetimerenderoption", //$NON-NLS-1$
            "SerialNumber"); //$NON-NLS-1$
        copyProperty(props, "DefineTables", newinfo, "definetables", ""); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "DomainSharedFilesOnly", newinfo, //$NON-NLS-1$
            "domainsharedfilesonly", "False"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "FirewallPassword", newinfo, //$NON-NLS-1$
            "firewallpassword", "");
        copyProperty(props, "FirewallPort", newinfo, "firewallport", "0");
        copyProperty(props, "FirewallServer", newinfo, //$NON-NLS-1$
            "firewallserver", ""); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "FirewallType", newinfo, //$NON-NLS-1$
            "firewalltype", //$NON-NLS-1$
            "NONE"); //$NON-NLS-1$
        copyProperty(props, "FirewallUser", newinfo, //$NON-NLS-1$
            "firewalluser", "");
        copyProperty(props, "FolderId", newinfo, "folderid", ""); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "FolderName", newinfo, //$NON-NLS-1$
            "foldername", ""); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "Header", newinfo, "header", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "InitiateOAuth", newinfo, "initiateoauth", //$NON-NLS-1$ //$NON-NLS-2$
            "OFF"); //$NON-NLS-1$
        copyProperty(props, "InsertDataOption", newinfo, "insertdataoption", //$NON-NLS-1$ //$NON-NLS-2$
            "Overwrite"); //$NON-NLS-1$
        copyProperty(props, "Location", newinfo, "location", //$NON-NLS-1$ //$NON-NLS-2$
            "%APPDATA%\\CData\\GoogleSheets Data Provider\\Schema"); //$NON-NLS-1$
        copyProperty(props, "Logfile", newinfo, "logfile", ""); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "LogModules", newinfo, "logmodules", //$NON-NLS-1$ //$NON-NLS-2$
            ""); //$NON-NLS-1$
        copyProperty(props, "MaxLogFileCount", newinfo, //$NON-NLS-1$
            "maxlogfilecount", "-1"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "MaxLogFileSize", newinfo, //$NON-NLS-1$
            "maxlogfilesize", "100MB"); //$NON-NLS-1$
        // The default is the string "-1"; no numeric parsing or range check happens here, so any
        // caller text is passed on as given.
        copyProperty(props, "MaxRows", newinfo, "maxrows", "-1");
        copyProperty(props, "NullValueMode", newinfo, //$NON-NLS-1$
            "nullvaluemode", //$NON-NLS-1$
            "ReadAsNull"); //$NON-NLS-1$
        copyProperty(props, "OAuthAccessToken", newinfo, //$NON-NLS-1$
            "oauthaccesstoken", ""); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "OAuthClientId", newinfo, "oauthclientid", //$NON-NLS-1$ //$NON-NLS-2$
            "");
        copyProperty(props, "OAuthClientSecret", newinfo, //$NON-NLS-1$
            "oauthclientsecret", //$NON-NLS-1$
            "");
        copyProperty(props, "OAuthExpiresIn", newinfo, "oauthexpiresin", //$NON-NLS-1$ //$NON-NLS-2$
            "");
        copyProperty(props, "OAuthJWTCert", newinfo, "oauthjwtcert", ""); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "OAuthJWTCertPassword", newinfo, //$NON-NLS-1$
            "oauthjwtcertpassword", "");
        copyProperty(props, "OAuthJWTCertSubject", newinfo, //$NON-NLS-1$
            "oauthjwtcertsubject", "*"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "OAuthJWTCertType", newinfo, //$NON-NLS-1$
            "oauthjwtcerttype", //$NON-NLS-1$
            "USER"); //$NON-NLS-1$
        copyProperty(props, "OAuthJWTIssuer", newinfo, //$NON-NLS-1$
            "oauthjwtissuer", "");
        copyProperty(props, "OAuthJWTSubject", newinfo, //$NON-NLS-1$
            "oauthjwtsubject", "");
        copyProperty(props, "OAuthRefreshToken", newinfo, //$NON-NLS-1$
            "oauthrefreshtoken", ""); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "OAuthSettingsLocation", newinfo, //$NON-NLS-1$
            "oauthsettingslocation", //$NON-NLS-1$
            "%APPDATA%\\CData\\GoogleSheets Data Provider\\OAuthSettings.txt"); //$NON-NLS-1$
        copyProperty(props, "OAuthTokenTimestamp", newinfo, //$NON-NLS-1$
            "oauthtokentimestamp", "");
        copyProperty(props, "OAuthVerifier", newinfo, "oauthverifier", //$NON-NLS-1$ //$NON-NLS-2$
            "");
        copyProperty(props, "Offline", newinfo, "offline", "false");
        copyProperty(props, "Orientation", newinfo, "orientation", //$NON-NLS-1$ //$NON-NLS-2$
            "Vertical"); //$NON-NLS-1$
        copyProperty(props, "Other", newinfo, "other", ""); //$NON-NLS-1$ //$NON-NLS-2$
        // Default "1000" as text; the key stored in props is the lowercase "pagesize", not the
        // mixed-case display name given first.
        copyProperty(props, "Pagesize", newinfo, "pagesize", "1000"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "PercentageToDecimal", newinfo, //$NON-NLS-1$
            "percentagetodecimal", "False"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "PoolIdleTimeout", newinfo, //$NON-NLS-1$
            "poolidletimeout", "60"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "PoolMaxSize", newinfo, "poolmaxsize", "100"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "PoolMinSize", newinfo, "poolminsize", "1"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "PoolWaitTime", newinfo, "poolwaittime", "60"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "PrimaryKeyIdentifier", newinfo, //$NON-NLS-1$
            "primarykeyidentifier", //$NON-NLS-1$
            ""); //$NON-NLS-1$
        copyProperty(props, "ProxyAuthScheme", newinfo, //$NON-NLS-1$
            "proxyauthscheme", "BASIC"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "ProxyAutoDetect", newinfo, //$NON-NLS-1$
            "proxyautodetect", "False"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "ProxyExceptions", newinfo, "proxyexceptions", //$NON-NLS-1$ //$NON-NLS-2$
            "");
        copyProperty(props, "ProxyPassword", newinfo, "proxypassword", //$NON-NLS-1$ //$NON-NLS-2$
            "");
        copyProperty(props, "ProxyPort", newinfo, "proxyport", "80"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "ProxyServer", newinfo, "proxyserver", ""); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "ProxySSLType", newinfo, "proxyssltype", //$NON-NLS-1$ //$NON-NLS-2$
            "AUTO"); //$NON-NLS-1$
        copyProperty(props, "ProxyUser", newinfo, "proxyuser", ""); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "PseudoColumns", newinfo, "pseudocolumns", //$NON-NLS-1$ //$NON-NLS-2$
            "");
        copyProperty(props, "Readonly", newinfo, "readonly", "false");
        copyProperty(props, "RecurseFolders", newinfo, //$NON-NLS-1$
            "recursefolders", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "RowScanDepth", newinfo, //$NON-NLS-1$
            "rowscandepth", "50"); //$NON-NLS-1$ //$NON-NLS-2$
        // The empty default means props always holds an rtk key on this path, which is why the
        // runtime-key step later tests for an empty value and not only for absence.
        copyProperty(props, "RTK", newinfo, "rtk", "");
        copyProperty(props, "ShowEmptyRows", newinfo, //$NON-NLS-1$
            "showemptyrows", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "ShowTrashedFiles", newinfo, //$NON-NLS-1$
            "showtrashedfiles", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "Spreadsheet", newinfo, //$NON-NLS-1$
            "spreadsheet", ""); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "SSLServerCert", newinfo, "sslservercert", //$NON-NLS-1$ //$NON-NLS-2$
            "");
        copyProperty(props, "Tables", newinfo, "tables", ""); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "TeamDrive", newinfo, "teamdrive", ""); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "TeamDriveSupport", newinfo, //$NON-NLS-1$
            "teamdrivesupport", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "Timeout", newinfo, "timeout", "60");
        copyProperty(props, "TypeDetectionScheme", newinfo, //$NON-NLS-1$
            "typedetectionscheme", "RowScan"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "UseConnectionPooling", newinfo, //$NON-NLS-1$
            "useconnectionpooling", "False"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "UseIdAsTableName", newinfo, //$NON-NLS-1$
            "useidastablename", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "UserDefinedViews", newinfo, //$NON-NLS-1$
            "userdefinedviews", ""); //$NON-NLS-1$ //$NON-NLS-2$
        copyProperty(props, "UseSimpleNames", newinfo, //$NON-NLS-1$
            "usesimplenames", //$NON-NLS-1$
            "False"); //$NON-NLS-1$
        copyProperty(props, "ValueInputOption", newinfo, "valueinputoption", //$NON-NLS-1$ //$NON-NLS-2$
            "UserEntered"); //$NON-NLS-1$
        copyProperty(props, "ValueRenderOption", newinfo, "valuerenderoption", //$NON-NLS-1$ //$NON-NLS-2$
            "FormattedValue"); //$NON-NLS-1$
        // Default "1" as text; a caller value such as the Integer 3 is stored as "3".
        copyProperty(props, "Verbosity", newinfo, "verbosity", "1");
        copyProperty(props, "Views", newinfo, "views", ""); //$NON-NLS-1$ //$NON-NLS-2$
      }

      // Runs on both the plug-in and built-in paths. With a null default, an extra name appears in
      // props only when the caller supplied it; otherwise the key is left out.
      for (String s : extra) {
        copyProperty(props, s, newinfo, s.toLowerCase(), null);
      }

    }

    try{
      // configId is empty when the URL is a bare prefix. Any exception from here to the return,
      // including those from the registry and the connection constructor, is rethrown through
      // ErrorFactory.createException.
      String builtUrl = ErrorFactory.resolveConnectionString(configId);

      // values contained in the connection string
      Hashtable<String, Object> configValues = SettingsParser.parse(builtUrl);
      // Hold the current entry of the connection-string loop; they are reassigned for each key.
      String key = ""; //$NON-NLS-1$
      String value = ""; //$NON-NLS-1$
      // add to properties
      for (Enumeration<String> keys = configValues.keys(); keys
          .hasMoreElements(); ) {
        key = keys.nextElement();
        // Values are cast to String and trimmed. Example: a parsed entry "Time Out" = " 90 " ends
        // as props timeout "90". Because these puts come after the defaults and caller values,
        // connection-string values override both.
        value = ((String) configValues.get(key)).trim();
        // make sure property is lowercased and spaces removed
        String internalName = key.replace(" ", "").toLowerCase(); //$NON-NLS-1$ //$NON-NLS-2$
        if (!internalName.startsWith("_persist_")) { //$NON-NLS-1$
          internalName = internalName.replace("_", ""); //$NON-NLS-1$ //$NON-NLS-2$
          checkPropertyName(customPropertyNames, internalName.toLowerCase());
        }
        // Runs whether or not a registered config was found, so the connection string is merged in
        // every case; rawProps gets the same value so it is logged.
        props.put(internalName, value);
        rawProps.put(internalName, value);
      }

      // An explicit non-empty rtk, from the caller or the connection string, wins; the static key
      // from setRTK fills the entry only when it is missing or empty. Example: with setRTK("K")
      // and no rtk given, props rtk becomes "K".
      if (rtk != null && (props.get("rtk") == null || props.get("rtk").toString().isEmpty()))
        props.put("rtk", rtk);

      // ConfigRegistry.create receives "Driver Config" for config URLs and driverName otherwise,
      // together with the resolved string and the merged props.
      String driverTypeName = GoogleSheetsDriver.driverName;
      if (usingConfigFile) {
        driverTypeName = "Driver Config"; //$NON-NLS-1$
      }

      // The object ConfigRegistry.create returns is cast to ConnectionConfig; it supplies the log
      // and the masking helpers used below.
      ConnectionConfig config = (ConnectionConfig) ConfigRegistry.getInstance().create(driverTypeName,
          builtUrl, props);
      // setDriver gets newinfo, which is empty when a registered config skipped the caller
      // properties, and setUrl keeps the caller's original URL with its case.
      GoogleSheetsConnection conn = new GoogleSheetsConnection(config);
      conn.setDriver(this, newinfo);
      conn.setUrl(url);

      // Nothing is logged when the config has no log, so masking work happens only when output is
      // written.
      ActivityLog log = config.getLog();
      if (log != null) {
        // only log properties if logging is active
        for (Enumeration<String> pi = rawProps.keys(); pi.hasMoreElements(); ) {
          // Iterates rawProps, so only supplied values appear in the log; defaults filled in above
          // are never written.
          String propName = pi.nextElement();
          // Properties the config reports as embedded are left out of the log entirely.
          if (config.isEmbedded(propName)) {
            continue;
          }
          Object val = rawProps.get(propName);
          // Null values become an empty string before masking; non-null values are turned into
          // text by OperatingSystemUtil.stringValue.
          String propVal = val == null ? "" //$NON-NLS-1$
              : OperatingSystemUtil.stringValue(val);
          // 'Other' is a special case and gets its secret values masked first
          if (propName != null & propName.equalsIgnoreCase("other")) { //$NON-NLS-1$
            propVal = config.maskOther(propVal);
          }
          // Each property is written at level 2; the logged value is whatever maskSecret returns
          // for the name, the value and the list of secret property names.
          log.write(
              2,
              "", //$NON-NLS-1$
              "Connection Property: {0} = {1}", new String[] { //$NON-NLS-1$
                  propName,
                  OperatingSystemUtil.maskSecret(propName, propVal,
                      GoogleSheetsSettings.getAllSecretPropertyNames()) });
        }
      }

      // The connection is returned only after logging; if logging throws, the catch below rethrows
      // and the caller never receives this connection.
      return conn;
    } catch (Exception ex) {
      // Only the message of the caught exception is passed to ErrorFactory; the exception itself
      // is not handed on here.
      throw ErrorFactory.createException(ex.getMessage());
    }
  }

  /**
   * Returns the driver's major version number.
   * 
   * @return The driver's major version number.
   */
  @Override
  public int getMajorVersion() {
    // Together with getMinorVersion this reports version 22.0 to callers.
    return 22;
  }

  /**
   * Returns the driver's minor version number.
   * 
   * @return The driver's minor version number.
   */
  @Override
  public int getMinorVersion() {
    return 0;
  }

  /**
   * Returns the properties that should be requested from the user for a
   * connection using a given URL.
   * 
   * @param url
   *          The URL to return properties for.
   * @param info
   *          A list of string/object pairs of properties.
   * @return An array of DriverPropertyInfo objects that describes the properties
   *         required to connect using the given URL.
   */
  @Override
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
      throws SQLException {
    // A null info is replaced so the normalization loop can run. A null url becomes empty, then
    // matches no prefix, so every row falls back to its info value or built-in default.
    if (info == null) {
      info = new Properties();
    }
    url = url == null ? "" : url;
    // caller keys are normalized as in connect, so each row below finds its lowercase name
    Properties normalized = new Properties();
    // stringPropertyNames includes only entries whose key and value are both Strings, so an
    // InputStream value passed to connect never reaches these rows. Example: "Auth Scheme"="Token"
    // becomes authscheme=Token and the AuthScheme row shows Token.
    for (String k : info.stringPropertyNames())
      normalized.setProperty(k.replace(" ", "").replace("_", "").toLowerCase(), info.getProperty(k));
    info = normalized;
    // Filled by the same prefix rules connect uses, with the config prefix tested first for the
    // same reason.
    String plugInId = ""; //$NON-NLS-1$
    // filter out endpoint from url
    if (url.toLowerCase().startsWith(configUrlPrefix)) {
      plugInId = url.substring(configUrlPrefix.length());
    } else if (url.toLowerCase().startsWith(cdataUrlPrefix)
        && url.length() > cdataUrlPrefix.length()) // default prefix to make
                                                   // url search cleaner
    {
      plugInId = url.substring(cdataUrlPrefix.length());
    } else if (url.toLowerCase().startsWith(plainUrlPrefix)
        && url.length() > plainUrlPrefix.length()) {
      plugInId = url.substring(plainUrlPrefix.length());
    } else {
      // check for config id using different initial positions of plug name
      for (int i = 1; i < urlPrefixes.length; i++) {
        String startUrl = urlPrefixes[i] + ":" + plainUrlPrefix; //$NON-NLS-1$
        String cStartUrl = urlPrefixes[i] + ":" + cdataUrlPrefix; //$NON-NLS-1$
        if (url.toLowerCase().startsWith(startUrl)
            || url.toLowerCase().startsWith(cStartUrl)) {
          // contains plug in name and place holder for custom url, return only
          // those values
          RowCursor prowTable = ResourceTable.getProperties(urlPrefixes[i]);
          return buildPropertyInfo(prowTable);
        }
      }
    }

    // read in properties from the connection string
    Hashtable<String, Object> props = new Hashtable<String, Object>();
    // The config prefix also passes this test, since it begins with cdataUrlPrefix. Example: the
    // bare URL jdbc:googlesheets: leaves plugInId empty, and the empty id is still resolved and
    // parsed.
    if (url != null
        && (url.toLowerCase().startsWith(plainUrlPrefix) || url.toLowerCase().startsWith(cdataUrlPrefix))) {
      try {
        // load into hashtable
        props = SettingsParser.parse(ErrorFactory.resolveConnectionString(plugInId));
      } catch (Exception ex) {
        // Resolution and parse failures surface as the exception ErrorFactory.createException
        // builds from the caught message.
        throw ErrorFactory.createException(ex.getMessage());
      }
    }

    // convert props to connection properties
    Hashtable<String, ConnectionProperty> propertiesList = new Hashtable<String, ConnectionProperty>();
    // Keys are normalized as in connect (no spaces or underscores, lowercase), and each row below
    // looks up its lowercased display name. Parsed keys that match no row are not returned.
    for (Enumeration<String> keys = props.keys(); keys.hasMoreElements(); ) {
      String key = keys.nextElement();
      // Values are cast to String and trimmed as in connect. Each ConnectionProperty keeps the
      // parsed key as its name until a matching row renames it.
      String value = ((String) props.get(key)).trim();
      // Example: a parsed key "Proxy_Port" with value " 8080 " is stored under proxyport with
      // value "8080"; the ProxyPort row later uses it, overriding both info and the default 80.
      propertiesList.put(key.replace(" ", "").replace("_", "").toLowerCase(), new ConnectionProperty(key, value, //$NON-NLS-1$ //$NON-NLS-2$
          false, null, null));
    }

    // view connection property information
    List<ConnectionProperty> dpi = new ArrayList<ConnectionProperty>();
    // name, defaultValue, description, choices and required are reassigned by every row before
    // use, so a row never inherits another row's value.
    String name = "", defaultValue = "", description = "", licenseType = "", productIds = ""; //$NON-NLS-1$ //$NON-NLS-2$
    String[] choices = null;
    boolean required = false;
    int processing = 0;

    // Add a row for: AuthScheme
    name = "AuthScheme"; //$NON-NLS-1$
    // info is looked up with the lowercase key; its keys were normalized above.
    defaultValue = info.getProperty("authscheme", "Auto").toString();
    description = "The type of authentication to use when connecting to Google Sheets.";
    // String.split keeps five entries here, so the row offers Auto, Token, OAuth, OAuthJWT and
    // GCPInstanceAccount; Auto is also the default connect stores when no value is given.
    choices = "Auto,Token,OAuth,OAuthJWT,GCPInstanceAccount".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    // A parsed value under the lowercase name wins over the info-based default: the existing
    // object keeps its value and only its display fields are replaced, so its name also takes the
    // canonical case here.
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      // A one-element array stands for no list, because "".split(",") returns a single empty
      // string; a real list with just one choice would be dropped the same way.
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      // With no parsed value the row takes its value from info, or the built-in default when info
      // lacks the normalized key.
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: APIKey
    name = "APIKey"; //$NON-NLS-1$
    defaultValue = info.getProperty("apikey", "").toString();
    description = "If your client application does not use OAuth 2.0, then it must include an API key when it calls an API that's enabled within a Google Cloud Platform project.";
    // An empty choice string gives one element, which the length test turns into null; most rows
    // below follow this pattern and therefore offer no choice list.
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: Spreadsheet
    name = "Spreadsheet"; //$NON-NLS-1$
    // A value given in info as "Spread Sheet" or "spread_sheet" is found under spreadsheet here,
    // thanks to the normalization at the start of this method.
    defaultValue = info.getProperty("spreadsheet", "").toString();
    description = "A comma-separated list of the names or Ids of the spreadsheets to be viewed.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: FolderName
    name = "FolderName"; //$NON-NLS-1$
    // The comma-separated format is not checked here; the string is reported exactly as found.
    defaultValue = info.getProperty("foldername", "").toString();
    description = "A comma separated list of the folders' names from which to retrieve spreadsheets in the format FolderName='name1,name2'.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: FolderId
    name = "FolderId"; //$NON-NLS-1$
    // Example: info folderid="a, b" is shown unchanged as "a, b", since info values are not
    // trimmed, while the same value from the connection string would lose only its outer spaces.
    defaultValue = info.getProperty("folderid", "").toString();
    description = "A comma separated list of the folders' ids from which to retrieve spreadsheets in the format FolderId='id1,id2,id3'.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: ShowTrashedFiles
    name = "ShowTrashedFiles"; //$NON-NLS-1$
    // The default "false" is a string matching connect's default; no true/false choice list is
    // offered because the choice string is empty.
    defaultValue = info.getProperty("showtrashedfiles", "false").toString();
    description = "Indicates whether or not the trashed files will be listed.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: TeamDriveSupport
    name = "TeamDriveSupport"; //$NON-NLS-1$
    // Default "false", the same string connect uses.
    defaultValue = info.getProperty("teamdrivesupport", "false").toString();
    description = "Determines whether or not to retrieve Team Drive items.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: UseIdAsTableName
    name = "UseIdAsTableName"; //$NON-NLS-1$
    // Example: with no parsed or info value the row reports "false".
    defaultValue = info.getProperty("useidastablename", "false").toString();
    description = "Indicates whether or not to use Ids as Spreadsheet and Sheet name.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: TeamDrive
    name = "TeamDrive"; //$NON-NLS-1$
    // Reported as one plain string; the list shown in the description is not split or checked
    // here.
    defaultValue = info.getProperty("teamdrive", "").toString();
    description = "A drive's names or ids from which to retrieve spreadsheets in the format TeamDrive='Shared drive 2, Shared drive 3', or TeamDrive='0BKwyFj1j9FOsUk9EVO, 0ANMIP9RIe1LQUk9PVA'.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: DomainSharedFilesOnly
    name = "DomainSharedFilesOnly"; //$NON-NLS-1$
    // The string is reported exactly, including its capital F, which matches the default connect
    // stores.
    defaultValue = info.getProperty("domainsharedfilesonly", "False").toString();
    description = "Boolean determining if the exposed sheets are limited to only the sheets shared to the user's domain or not.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: RecurseFolders
    name = "RecurseFolders"; //$NON-NLS-1$
    defaultValue = info.getProperty("recursefolders", "false").toString();
    description = "Used in case FolderId/FolderName properties are defined. If set to True this makes the driver return all the Spreadsheets inside nested folders, else the driver will return only the files directly to that foder. By default this is set to false.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    // Flagged required, unlike most rows; because the matched-row branch copies this flag too, a
    // row built from a parsed value is also required.
    required = true;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: InitiateOAuth
    name = "InitiateOAuth"; //$NON-NLS-1$
    defaultValue = info.getProperty("initiateoauth", "OFF").toString();
    description = "Set this property to initiate the process to obtain or refresh the OAuth access token when you connect.";
    // Three choices, OFF, GETANDREFRESH and REFRESH; OFF is also connect's default.
    choices = "OFF,GETANDREFRESH,REFRESH".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: OAuthClientId
    name = "OAuthClientId"; //$NON-NLS-1$
    // Empty default in both this row and connect.
    defaultValue = info.getProperty("oauthclientid", "").toString();
    description = "The client Id assigned when you register your application with an OAuth authorization server.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: OAuthClientSecret
    name = "OAuthClientSecret"; //$NON-NLS-1$
    // Empty default in both places; a parsed or info value is returned unchanged.
    defaultValue = info.getProperty("oauthclientsecret", "").toString();
    description = "The client secret assigned when you register your application with an OAuth authorization server.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: OAuthAccessToken
    name = "OAuthAccessToken"; //$NON-NLS-1$
    defaultValue = info.getProperty("oauthaccesstoken", "").toString();
    description = "The access token for connecting using OAuth.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    // Flagged required, so both the parsed-value branch and the default branch report it as
    // required.
    required = true;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: OAuthSettingsLocation
    name = "OAuthSettingsLocation"; //$NON-NLS-1$
    defaultValue = info.getProperty("oauthsettingslocation", //$NON-NLS-1$
        "%APPDATA%\\CData\\GoogleSheets Data Provider\\OAuthSettings.txt").toString();
    description = "The location of the settings file where OAuth values are saved when InitiateOAuth is set to GETANDREFRESH or REFRESH. Alternatively, this can be held in memory by specifying a value starting with memory://.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: OAuthVerifier
    name = "OAuthVerifier"; //$NON-NLS-1$
    // Empty default; only a parsed or info value fills it.
    defaultValue = info.getProperty("oauthverifier", "").toString();
    description = "The verifier code returned from the OAuth authorization URL.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: OAuthRefreshToken
    name = "OAuthRefreshToken"; //$NON-NLS-1$
    // Empty default in both places.
    defaultValue = info.getProperty("oauthrefreshtoken", "").toString();
    description = "The OAuth refresh token for the corresponding OAuth access token.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: OAuthExpiresIn
    name = "OAuthExpiresIn"; //$NON-NLS-1$
    // Empty default in both places; the value is not converted to a number here.
    defaultValue = info.getProperty("oauthexpiresin", "").toString();
    description = "The lifetime in seconds of the OAuth AccessToken.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: OAuthTokenTimestamp
    name = "OAuthTokenTimestamp"; //$NON-NLS-1$
    // Kept as text; nothing here checks that it is a millisecond count.
    defaultValue = info.getProperty("oauthtokentimestamp", "").toString();
    description = "The Unix epoch timestamp in milliseconds when the current Access Token was created.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: OAuthJWTCert
    name = "OAuthJWTCert"; //$NON-NLS-1$
    // Empty default; the row carries only the store reference text, not certificate content.
    defaultValue = info.getProperty("oauthjwtcert", "").toString();
    description = "The JWT Certificate store.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: OAuthJWTCertType
    name = "OAuthJWTCertType"; //$NON-NLS-1$
    // Eighteen choices after splitting; USER is the default here and in connect.
    defaultValue = info.getProperty("oauthjwtcerttype", "USER").toString();
    description = "The type of key store containing the JWT Certificate.";
    choices = "USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_FILE,SSHPUBLIC_KEY_BLOB,P7BFILE,PPKFILE,XMLFILE,XMLBLOB,GOOGLEJSON,GOOGLEJSONBLOB"
        .split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: OAuthJWTCertPassword
    name = "OAuthJWTCertPassword"; //$NON-NLS-1$
    defaultValue = info.getProperty("oauthjwtcertpassword", "").toString();
    description = "The password for the OAuth JWT certificate.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: OAuthJWTCertSubject
    name = "OAuthJWTCertSubject"; //$NON-NLS-1$
    // Default "*", the same as connect.
    defaultValue = info.getProperty("oauthjwtcertsubject", "*").toString();
    description = "The subject of the OAuth JWT certificate.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: OAuthJWTIssuer
    name = "OAuthJWTIssuer"; //$NON-NLS-1$
    // Empty default in both places.
    defaultValue = info.getProperty("oauthjwtissuer", "").toString();
    description = "The issuer of the Java Web Token.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: OAuthJWTSubject
    name = "OAuthJWTSubject"; //$NON-NLS-1$
    defaultValue = info.getProperty("oauthjwtsubject", "").toString();
    description = "The user subject for which the application is requesting delegated access.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: SSLServerCert
    name = "SSLServerCert"; //$NON-NLS-1$
    // Empty default; the value is reported as text without checking its form.
    defaultValue = info.getProperty("sslservercert", "").toString();
    description = "The certificate to be accepted from the server when connecting using TLS/SSL.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: FirewallType
    name = "FirewallType"; //$NON-NLS-1$
    // Four choices, NONE, TUNNEL, SOCKS4 and SOCKS5; NONE is the default in both places.
    defaultValue = info.getProperty("firewalltype", "NONE").toString();
    description = "The protocol used by a proxy-based firewall.";
    choices = "NONE,TUNNEL,SOCKS4,SOCKS5".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: FirewallServer
    name = "FirewallServer"; //$NON-NLS-1$
    defaultValue = info.getProperty("firewallserver", "").toString();
    description = "The name or IP address of a proxy-based firewall.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: FirewallPort
    name = "FirewallPort"; //$NON-NLS-1$
    // Default "0" as a string; no port range check happens here.
    defaultValue = info.getProperty("firewallport", "0").toString();
    description = "The TCP port for a proxy-based firewall.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: FirewallUser
    name = "FirewallUser"; //$NON-NLS-1$
    // Empty default in both places.
    defaultValue = info.getProperty("firewalluser", "").toString();
    description = "The user name to use to authenticate with a proxy-based firewall.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: FirewallPassword
    name = "FirewallPassword"; //$NON-NLS-1$
    defaultValue = info.getProperty("firewallpassword", "").toString();
    description = "A password used to authenticate to a proxy-based firewall.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: ProxyAutoDetect
    name = "ProxyAutoDetect"; //$NON-NLS-1$
    // Default "False" with a capital F, matching connect.
    defaultValue = info.getProperty("proxyautodetect", "False").toString();
    description = "This indicates whether to use the system proxy settings or not. This takes precedence over other proxy settings, so you'll need to set ProxyAutoDetect to FALSE in order use custom proxy settings.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: ProxyServer
    name = "ProxyServer"; //$NON-NLS-1$
    // Empty default; a parsed value replaces it as for every row.
    defaultValue = info.getProperty("proxyserver", "").toString();
    description = "The hostname or IP address of a proxy to route HTTP traffic through.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: ProxyPort
    name = "ProxyPort"; //$NON-NLS-1$
    // Example: with no value anywhere the row shows "80"; a parsed ProxyPort replaces it.
    defaultValue = info.getProperty("proxyport", "80").toString();
    description = "The TCP port the ProxyServer proxy is running on.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: ProxyAuthScheme
    name = "ProxyAuthScheme"; //$NON-NLS-1$
    defaultValue = info.getProperty("proxyauthscheme", "BASIC").toString();
    description = "The authentication type to use to authenticate to the ProxyServer proxy.";
    // Six choices; BASIC is the default here and in connect.
    choices = "BASIC,DIGEST,NONE,NEGOTIATE,NTLM,PROPRIETARY".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: ProxyUser
    name = "ProxyUser"; //$NON-NLS-1$
    // Empty default in both places.
    defaultValue = info.getProperty("proxyuser", "").toString();
    description = "A user name to be used to authenticate to the ProxyServer proxy.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: ProxyPassword
    name = "ProxyPassword"; //$NON-NLS-1$
    defaultValue = info.getProperty("proxypassword", "").toString();
    description = "A password to be used to authenticate to the ProxyServer proxy.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: ProxySSLType
    name = "ProxySSLType"; //$NON-NLS-1$
    defaultValue = info.getProperty("proxyssltype", "AUTO").toString();
    description = "The SSL type to use when connecting to the ProxyServer proxy.";
    // Four choices, AUTO, ALWAYS, NEVER and TUNNEL; AUTO is the default.
    choices = "AUTO,ALWAYS,NEVER,TUNNEL".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: ProxyExceptions
    name = "ProxyExceptions"; //$NON-NLS-1$
    // Empty default; the semicolon-separated list is not split here.
    defaultValue = info.getProperty("proxyexceptions", "").toString();
    description = "A semicolon separated list of destination hostnames or IPs that are exempt from connecting through the ProxyServer .";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: Logfile
    name = "Logfile"; //$NON-NLS-1$
    // Empty default; no path check is made here.
    defaultValue = info.getProperty("logfile", "").toString();
    description = "A filepath which designates the name and location of the log file.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: Verbosity
    name = "Verbosity"; //$NON-NLS-1$
    // Default "1" as in connect; shown as text and not range-checked.
    defaultValue = info.getProperty("verbosity", "1").toString();
    description = "The verbosity level that determines the amount of detail included in the log file.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: LogModules
    name = "LogModules"; //$NON-NLS-1$
    // Empty default in both places.
    defaultValue = info.getProperty("logmodules", "").toString();
    description = "Core modules to be included in the log file.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: MaxLogFileSize
    name = "MaxLogFileSize"; //$NON-NLS-1$
    // Default "100MB" is a string with a unit suffix and is passed through unparsed.
    defaultValue = info.getProperty("maxlogfilesize", "100MB").toString();
    description = "A string specifying the maximum size in bytes for a log file (for example, 10 MB).";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: MaxLogFileCount
    name = "MaxLogFileCount"; //$NON-NLS-1$
    // Default "-1", the same as connect.
    defaultValue = info.getProperty("maxlogfilecount", "-1").toString();
    description = "A string specifying the maximum file count of log files.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: Location
    name = "Location"; //$NON-NLS-1$
    // Same default path as connect.
    defaultValue = info.getProperty("location", "%APPDATA%\\CData\\GoogleSheets Data Provider\\Schema")
        .toString();
    description = "A path to the directory that contains the schema files defining tables, views, and stored procedures.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: BrowsableSchemas
    name = "BrowsableSchemas"; //$NON-NLS-1$
    // Empty default; the comma-separated list is reported as one string.
    defaultValue = info.getProperty("browsableschemas", "").toString();
    description = "This property restricts the schemas reported to a subset of the available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: Tables
    name = "Tables"; //$NON-NLS-1$
    // Empty default in both places.
    defaultValue = info.getProperty("tables", "").toString();
    description = "This property restricts the tables reported to a subset of the available tables. For example, Tables=TableA,TableB,TableC.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: Views
    name = "Views"; //$NON-NLS-1$
    // Empty default in both places.
    defaultValue = info.getProperty("views", "").toString();
    description = "Restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: TypeDetectionScheme
    name = "TypeDetectionScheme"; //$NON-NLS-1$
    defaultValue = info.getProperty("typedetectionscheme", "RowScan").toString();
    description = "Determines how to determine the data types of columns.";
    // Two choices, None and RowScan; RowScan is the default.
    choices = "None,RowScan".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: Header
    name = "Header"; //$NON-NLS-1$
    // Default "true" in lower case, here and in connect.
    defaultValue = info.getProperty("header", "true").toString();
    description = "Indicates whether or not the first row should be used as a column header.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: PrimaryKeyIdentifier
    name = "PrimaryKeyIdentifier"; //$NON-NLS-1$
    // Empty default in both places.
    defaultValue = info.getProperty("primarykeyidentifier", "").toString();
    description = "Set this property to control the name of the primary key.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: DefineTables
    name = "DefineTables"; //$NON-NLS-1$
    // Empty default in both places.
    defaultValue = info.getProperty("definetables", "").toString();
    description = "Define the tables within the Google Spreadsheet.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: Orientation
    name = "Orientation"; //$NON-NLS-1$
    defaultValue = info.getProperty("orientation", "Vertical").toString();
    description = "Indicates whether the data in the sheet is laid out horizontally or vertically.";
    // Two choices, Horizontal and Vertical; Vertical is the default.
    choices = "Horizontal,Vertical".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: AutoCache
    name = "AutoCache"; //$NON-NLS-1$
    // Default "false", matching connect.
    defaultValue = info.getProperty("autocache", "false").toString();
    description = "Automatically caches the results of SELECT queries into a cache database specified by either CacheLocation or both of CacheConnection and CacheProvider .";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: CacheDriver
    name = "CacheDriver"; //$NON-NLS-1$
    // Empty default in both places.
    defaultValue = info.getProperty("cachedriver", "").toString();
    description = "The database driver used to cache data.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: CacheConnection
    name = "CacheConnection"; //$NON-NLS-1$
    // Empty default in both places.
    defaultValue = info.getProperty("cacheconnection", "").toString();
    description = "The connection string for the cache database. This property is always used in conjunction with CacheProvider . Setting both properties will override the value set for CacheLocation for caching data.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: CacheLocation
    name = "CacheLocation"; //$NON-NLS-1$
    // The default path matches connect's.
    defaultValue = info.getProperty("cachelocation", "%APPDATA%\\CData\\GoogleSheets Data Provider").toString();
    description = "Specifies the path to the cache when caching to a file.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: CacheTolerance
    name = "CacheTolerance"; //$NON-NLS-1$
    // Default "600" as in connect; kept as text.
    defaultValue = info.getProperty("cachetolerance", "600").toString();
    description = "The tolerance for stale data in the cache specified in seconds when using AutoCache .";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: Offline
    name = "Offline"; //$NON-NLS-1$
    // Default "false", matching connect.
    defaultValue = info.getProperty("offline", "false").toString();
    description = "Use offline mode to get the data from the cache instead of the live source.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: CacheMetadata
    name = "CacheMetadata"; //$NON-NLS-1$
    // Default "false", matching connect.
    defaultValue = info.getProperty("cachemetadata", "false").toString();
    description = "This property determines whether or not to cache the table metadata to a file store.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: AutoAdjustRange
    name = "AutoAdjustRange"; //$NON-NLS-1$
    // Default "False" with a capital F, as in connect.
    defaultValue = info.getProperty("autoadjustrange", "False").toString();
    description = "If set to true, the driver will automatically expand the dimensions in case the updated/insert/deleted value is outside the range of the sheet.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: BatchSize
    name = "BatchSize"; //$NON-NLS-1$
    // Default "0" as in connect.
    defaultValue = info.getProperty("batchsize", "0").toString();
    description = "The maximum size of each batch operation to submit.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: ConnectionLifeTime
    name = "ConnectionLifeTime"; //$NON-NLS-1$
    // Default "0" as in connect.
    defaultValue = info.getProperty("connectionlifetime", "0").toString();
    description = "The maximum lifetime of a connection in seconds. Once the time has elapsed, the connection object is disposed.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: ConnectOnOpen
    name = "ConnectOnOpen"; //$NON-NLS-1$
    // Default "false" as in connect.
    defaultValue = info.getProperty("connectonopen", "false").toString();
    description = "This property specifies whether to connect to the Google Sheets when the connection is opened.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: DateTimeRenderOption
    name = "DateTimeRenderOption"; //$NON-NLS-1$
    defaultValue = info.getProperty("datetimerenderoption", "SerialNumber")
        .toString();
    description = "Determines how dates, times, and durations should be represented in the output. This is ignored if the ValueRenderOption is FormattedValue. The default datetime render option is SerialNumber.";
    // Two choices, SerialNumber and FormattedString; SerialNumber is the default in both places.
    choices = "SerialNumber,FormattedString".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: InsertDataOption
    name = "InsertDataOption"; //$NON-NLS-1$
    defaultValue = info.getProperty("insertdataoption", "Overwrite").toString();
    description = "Determines how existing data is changed when new data is input.";
    // Two choices, Overwrite and InsertRows; Overwrite is the default.
    choices = "Overwrite,InsertRows".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: MaxRows
    name = "MaxRows"; //$NON-NLS-1$
    // Default "-1" as in connect; kept as text.
    defaultValue = info.getProperty("maxrows", "-1").toString();
    description = "Limits the number of rows returned rows when no aggregation or group by is used in the query. This helps avoid performance issues at design time.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: NullValueMode
    name = "NullValueMode"; //$NON-NLS-1$
    defaultValue = info.getProperty("nullvaluemode", "ReadAsNull").toString();
    description = "Indicates whether to read empty cells as null or as empty.";
    // Two choices, ReadAsNull and ReadAsEmpty; ReadAsNull is the default.
    choices = "ReadAsNull,ReadAsEmpty".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: Other
    name = "Other"; //$NON-NLS-1$
    // Default empty; the whole string is reported as one value, not split into its parts.
    defaultValue = info.getProperty("other", "").toString();
    description = "These hidden properties are used only in specific use cases.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: Pagesize
    name = "Pagesize"; //$NON-NLS-1$
    // Default "1000" as in connect.
    defaultValue = info.getProperty("pagesize", "1000").toString();
    description = "The maximum number of results to return per page from Google Sheets.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: PercentageToDecimal
    name = "PercentageToDecimal"; //$NON-NLS-1$
    // Default "False" as in connect.
    defaultValue = info.getProperty("percentagetodecimal", "False").toString();
    description = "Boolean determining if percentage columns should be considered as decimal.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: PoolIdleTimeout
    name = "PoolIdleTimeout"; //$NON-NLS-1$
    // Default "60" as in connect.
    defaultValue = info.getProperty("poolidletimeout", "60").toString();
    description = "The allowed idle time for a connection before it is closed.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: PoolMaxSize
    name = "PoolMaxSize"; //$NON-NLS-1$
    // Default "100" as in connect.
    defaultValue = info.getProperty("poolmaxsize", "100").toString();
    description = "The maximum connections in the pool.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: PoolMinSize
    name = "PoolMinSize"; //$NON-NLS-1$
    // Default "1" as in connect.
    defaultValue = info.getProperty("poolminsize", "1").toString();
    description = "The minimum number of connections in the pool.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: PoolWaitTime
    name = "PoolWaitTime"; //$NON-NLS-1$
    // Default "60" as in connect.
    defaultValue = info.getProperty("poolwaittime", "60").toString();
    description = "The max seconds to wait for an available connection.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: PseudoColumns
    name = "PseudoColumns"; //$NON-NLS-1$
    // Empty default in both places.
    defaultValue = info.getProperty("pseudocolumns", "").toString();
    description = "This property indicates whether or not to include pseudo columns as columns to the table.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: Readonly
    name = "Readonly"; //$NON-NLS-1$
    // Default "false" as in connect.
    defaultValue = info.getProperty("readonly", "false").toString();
    description = "You can use this property to enforce read-only access to Google Sheets from the provider.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: RowScanDepth
    name = "RowScanDepth"; //$NON-NLS-1$
    // Default "50" as in connect.
    defaultValue = info.getProperty("rowscandepth", "50").toString();
    description = "The maximum number of rows to scan to look for the columns available in a table.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: RTK
    name = "RTK"; //$NON-NLS-1$
    // Shows only a value from the connection string or info; the static key from setRTK is not
    // consulted here, unlike in connect.
    defaultValue = info.getProperty("rtk", "").toString();
    description = "The runtime key used for licensing.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: ShowEmptyRows
    name = "ShowEmptyRows"; //$NON-NLS-1$
    // Default "false" as in connect.
    defaultValue = info.getProperty("showemptyrows", "false").toString();
    description = "Indicates whether or not the empty rows should be pushed.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: Timeout
    name = "Timeout"; //$NON-NLS-1$
    // Default "60" as in connect.
    defaultValue = info.getProperty("timeout", "60").toString();
    description = "The value in seconds until the timeout error is thrown, canceling the operation.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: UseConnectionPooling
    name = "UseConnectionPooling"; //$NON-NLS-1$
    // Default "False" as in connect.
    defaultValue = info.getProperty("useconnectionpooling", "False").toString();
    description = "This property enables connection pooling.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: UserDefinedViews
    name = "UserDefinedViews"; //$NON-NLS-1$
    // Empty default; the file path is not checked here.
    defaultValue = info.getProperty("userdefinedviews", "").toString();
    description = "A filepath pointing to the JSON configuration file containing your custom views.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: UseSimpleNames
    name = "UseSimpleNames"; //$NON-NLS-1$
    // Default "False" as in connect.
    defaultValue = info.getProperty("usesimplenames", "False").toString();
    description = "Boolean determining if simple names should be used for tables and columns.";
    choices = "".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: ValueInputOption
    name = "ValueInputOption"; //$NON-NLS-1$
    defaultValue = info.getProperty("valueinputoption", "UserEntered").toString();
    description = "Determines how inserted values should be treated.";
    // Two choices, UserEntered and Raw; UserEntered is the default.
    choices = "UserEntered,Raw".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // Add a row for: ValueRenderOption
    name = "ValueRenderOption"; //$NON-NLS-1$
    defaultValue = info.getProperty("valuerenderoption", "FormattedValue").toString();
    description = "Determines how values should be rendered in the output.";
    // Three choices, FormattedValue, UnformattedValue and Formula; FormattedValue is the default.
    choices = "FormattedValue,UnformattedValue,Formula".split(","); //$NON-NLS-1$ //$NON-NLS-2$
    required = false;
    if (propertiesList.containsKey(name.toLowerCase())) {
      ConnectionProperty cp = propertiesList.get(name.toLowerCase());
      cp.description = description;
      cp.name = name;
      cp.required = required;
      cp.choices = choices.length == 1 ? null : choices;
      dpi.add(cp);
    } else {
      dpi.add(new ConnectionProperty(name, defaultValue,
          required, description,
          choices.length == 1 ? null : choices));
    }

    // build return properties
    List<DriverPropertyInfo> rdpi = new ArrayList<DriverPropertyInfo>();
    // Converts rows in insertion order, so the returned array always begins with AuthScheme and
    // ends with ValueRenderOption, and its length does not depend on the URL or info.
    for (int i = 0; i < dpi.size(); i++) {
      ConnectionProperty cp = (ConnectionProperty) dpi.get(i);
      // build
      String propName = cp.name;
      if (propName.equalsIgnoreCase("user")) { //$NON-NLS-1$
        propName += " ";
      } else if (propName.equalsIgnoreCase("password")) { //$NON-NLS-1$
        propName += " ";
      }

      // cp.value is the parsed connection-string value or the info/default string, and choices is
      // null for rows without a list.
      rdpi.add(createPropertyInfo(propName, cp.value, cp.required, cp.description,
          cp.choices));
    }
    // Passing a zero-length array lets toArray allocate an array of exactly the list's size.
    return (DriverPropertyInfo[]) rdpi.toArray(new DriverPropertyInfo[0]);
  }

  /**
   * Column layout read here: 0 name, 3 value, 4 choices, 5 description, 6 required flag. The
   * cursor is read forward to its end.
   */
  private DriverPropertyInfo[] buildPropertyInfo(RowCursor prowTable) {
    // views property information for a plug name pattern
    List<DriverPropertyInfo> dpi = new ArrayList<DriverPropertyInfo>();
    while (prowTable.next()) {
      // Example: a choices cell "A,B" becomes two choices, while "A" or an empty cell gives null,
      // since only a comma triggers the split.
      String choices = prowTable.getString(4);
      // The required flag is true only when column 6 equals "true" ignoring case; any other text
      // gives false.
      dpi.add(createPropertyInfo(prowTable.getString(0),
          prowTable.getString(3), prowTable.getString(6).equalsIgnoreCase("true"),
          prowTable.getString(5),
          ((choices.indexOf(",") > -1) ? choices.split(",") : null))); //$NON-NLS-1$ //$NON-NLS-2$
    }

    // Sizing the array to the list means toArray fills it directly instead of allocating another.
    return (DriverPropertyInfo[]) dpi.toArray(new DriverPropertyInfo[dpi.size()]);
  }

  private static void putProperty(PropertySink info, String name,
      Properties props, String propertyName, String defaultValue) {
    Object r = props.get(propertyName);
    if (r instanceof InputStream)
      info.put(name, r);
    else
      info.put(name,
          props.containsKey(propertyName) ? props.get(propertyName).toString()
              : defaultValue);

  }

  /**
   * Copies one entry from props into info under the lowercase propertyName, trying the cases below
   * in order. Example: "verbosity" absent with default "1" stores "1"; absent with a null default
   * stores nothing; the Integer 3 present stores "3".
   */
  private static void copyProperty(Hashtable<String, Object> info, String name,
      Properties props, String propertyName, String defaultValue) {
    Object r = props.get(propertyName);
    // When nameEquals matches "CustomizedLog", the raw object is stored only if present, and never
    // a default or a string form.
    if (OperatingSystemUtil.nameEquals("CustomizedLog", propertyName)) {
      if (props.containsKey(propertyName))
        info.put(propertyName, r);
    }
    else if (r instanceof InputStream)
      info.put(propertyName, r);
    else if (props.containsKey(propertyName))
      info.put(propertyName, r.toString());
    else if (defaultValue != null)
      info.put(propertyName, defaultValue);
  }

  /**
   * Callers pass a value just stored in newinfo, which cannot be null, so toString is always
   * reachable; streams stay objects and anything else becomes its toString.
   */
  private static void putValue(Hashtable<String, Object> info, String propertyName,
      Object val) {
    if (val instanceof InputStream)
      info.put(propertyName, val);
    else
      info.put(propertyName, val.toString());
  }

  /**
   * Builds the DriverPropertyInfo with a null value, then sets each public field; a null value
   * stays null and the choices array is stored by reference.
   */
  private DriverPropertyInfo createPropertyInfo(String name, String value,
      boolean required, String description, String[] choices) {
    DriverPropertyInfo propertyInfo = new DriverPropertyInfo(name, null);
    propertyInfo.value = value != null ? value.toString() : null;
    propertyInfo.required = required;
    propertyInfo.description = description;
    propertyInfo.choices = choices;
    return propertyInfo;
  }

  /**
   * Returns whether the driver is JDBC compliant.
   * 
   * @return Whether the driver is JDBC compliant.
   */
  @Override
  public boolean jdbcCompliant() {
    // Reports false to callers that check JDBC compliance.
    return false;
  }

  /**
   * Not supported.
   * 
   * @throws SQLFeatureNotSupportedException
   */
  @Override
  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException("Not supported yet."); //$NON-NLS-1$
  }

  /**
   * Mutable holder for one property row; the fields are public so getPropertyInfo can patch a row
   * found in the parsed table. As a non-static inner class each instance also holds a reference to
   * the enclosing driver.
   */
  class ConnectionProperty {

    public ConnectionProperty(String name, String value, boolean required,
        String description, String[] choices) {
      this.name = name;
      this.value = value;
      this.required = required;
      this.description = description;
      this.choices = choices;
    }

    public String name;
    public String value;
    public boolean required;
    public String description;
    public String[] choices;
  }

  /**
   * Always includes twelve product keys read from GoogleSheetsSettings.getProductInfo; the type
   * then adds sync-only keys or leaves out License. Example: type "sync" adds the three sync keys
   * and omits License, while null or "jdbc" gets License and no sync keys.
   */
  public static Hashtable getInformation(String type) {
    Hashtable<String, Object> info = new Hashtable<String, Object>();
    info.put("Product", GoogleSheetsSettings.getProductInfo("Product"));
    info.put("Version", GoogleSheetsSettings.getProductInfo("Version"));
    info.put("Datasource", GoogleSheetsSettings.getProductInfo("Datasource"));
    info.put("NodeId", GoogleSheetsSettings.getProductInfo("NodeId"));
    info.put("HelpURL", GoogleSheetsSettings.getProductInfo("HelpURL"));
    info.put("SKU", GoogleSheetsSettings.getProductInfo("SKU"));
    info.put("Location", GoogleSheetsSettings.getProductInfo("Location"));
    info.put("Environment", GoogleSheetsSettings.getProductInfo("Environment"));
    info.put("EnterpriseHubVersion", GoogleSheetsSettings.getProductInfo("EnterpriseHubVersion"));
    info.put("AppCfg", GoogleSheetsSettings.getProductInfo("AppCfg"));
    info.put("MarketingCategory", GoogleSheetsSettings.getProductInfo("MarketingCategory"));
    
    info.put("RealDB", GoogleSheetsSettings.getProductInfo("RealDB"));
    
    // add data sync options
    if ("sync".equalsIgnoreCase(type)) {
      // The key is the enum constant's toString, and the value is read from ValueResolver.current
      // at call time.
      info.put(ConnectionOption.PreferredCacheOptions.toString(),
          ValueResolver.current
              .getValue(ConnectionOption.PreferredCacheOptions));
      
      info.put("DataSyncVersion",
          GoogleSheetsSettings.getProductInfo("DataSyncVersion"));
      info.put("DataSyncCategory",
          GoogleSheetsSettings.getProductInfo("DataSyncCategory"));
    }

    // add license information
    if (!("cloudhub".equalsIgnoreCase(type) || "enterprisehub".equalsIgnoreCase(type) || "sync".equalsIgnoreCase(type)))
      info.put("License", GoogleSheetsSettings.getProductInfo("License"));
    return info;
  }

  /**
   * Get property information.
   *
   * @param endPoint
   *          The end point type including any plug-in name.
   * @param includeHiddenFields
   *          Whether hidden properties are included.
   * @return String array set of property information.
   */
  public static List<String[]> getPropertyInfo(String endPoint,
      boolean includeHiddenFields) {
    // Each visible row becomes an 18-element array from columns 0 through 17 in order; the
    // endPoint string goes straight to ResourceTable.getProperties.
    List<String[]> dpi = new ArrayList<String[]>();
    RowCursor pnameTable = ResourceTable.getProperties(endPoint);
    while (pnameTable.next()) {
      // Visibility comes from the cursor's isVisible and is checked for each row before any of its
      // columns are read.
      if (!includeHiddenFields && !pnameTable.isVisible())
        continue;
      dpi.add(new String[] { pnameTable.getString(0), pnameTable.getString(1),
          pnameTable.getString(2), pnameTable.getString(3), pnameTable.getString(4),
          pnameTable.getString(5), pnameTable.getString(6), pnameTable.getString(7),
          pnameTable.getString(8), pnameTable.getString(9), pnameTable.getString(10),
          pnameTable.getString(11), pnameTable.getString(12), pnameTable.getString(13),
          pnameTable.getString(14), pnameTable.getString(15), pnameTable.getString(16),
          pnameTable.getString(17) });
    }

    // Returns an empty list when the table has no rows, or when every row is hidden and hidden
    // rows are excluded.
    return dpi;
  }
}
