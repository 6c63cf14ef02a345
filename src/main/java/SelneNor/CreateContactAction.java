/*
 * Builds a contact entry from the item's fields and posts it as XML to the default contacts feed,
 * or to a domain feed when domain is set. It then parses the reply and writes success, selflink
 * and editlink back onto the item. Multi-valued fields are read as name#1, name#2 and so on, up to
 * kindOf(name). Each is paired by position with a type field whose blank entries fall back to a
 * default, and more values than types aborts the call. The first email, phone number, address,
 * website and IM get a true flag; the rest get false.
 */
package SelneNor;

public class CreateContactAction extends ContactsAction implements ItemKey{

	@Override
	public void execute(NodeCursor item) throws RegistryException {
		// When isAppEngine reports true, the item is first passed to validatePlatform with no
		// extra names.
		if(OperatingSystemUtil.isAppEngine()){
			OperatingSystemUtil.validatePlatform(item, (String[])null);
		}
		ContactEntry contact = new ContactEntry();
		currentItem = item;
		String value = item.getText("fullname");
		// fullname is the only required field; a blank one fails before any request is made.
		if (OperatingSystemUtil.isEmpty(value)) {
			throw ErrorFactory.create("Contact Create", "The name of the contact must be specified.");
		}
		contact.setFullName(value);
		value = item.getText("nickname");
		contact.setNickname(value);
		value = item.getText("orgname");
		contact.setOrgName(value);
		value = item.getText("orgtitle");
		contact.setOrgTitle(value);
		value = item.getText("billinginfo");
		contact.setBillingInfo(value);
		value = item.getText("birthday");
		contact.setBirthday(value);
		value = item.getText("gender");
		// gender may be blank, or male or female in any case; any other value is rejected.
		if ((!OperatingSystemUtil.isEmpty(value)) && (!OperatingSystemUtil.equalsIgnoreCase(value, "male")) && (!OperatingSystemUtil.equalsIgnoreCase(value, "female")))
		{
			throw ErrorFactory.create("Contact Create", "" + "Gender should be set to one of these values: male, female");
		}
		contact.setGender(value);
		value = item.getText("notes");
		contact.setNotes(value);
		String evnttypes = "eventtype";
		// The type count limits how many event values are accepted: a value index at or past it
		// throws.
		int evntypes = item.kindOf(evnttypes);
		// events may be given either as "event" or as "when"
		String evnts = "event";
		// "when" is used only if there are no "event" entries at all; if both exist, only "event"
		// is read.
		if (item.kindOf(evnts) <= 0) {
			evnts = "when";
		}
		int events = item.kindOf(evnts);

		// Text keys are 1-based: e = 0 reads event#1 and eventtype#1. With 3 events and 2 types,
		// two events are added and the third pass throws.
		for (int e = 0; e < events; e++) {
			String evnt = item.getText(new StringBuffer().append(evnts).append("#").append(e + 1).toString());
			if (e < evntypes) {
				// A blank event type defaults to ANNIVERSARY.
				contact.addEvent(evnt, EventType.parse(OperatingSystemUtil.defaultIfEmpty(item.getText(new StringBuffer().append(evnttypes).append("#").append(e + 1).toString()), "ANNIVERSARY")));
			} else
				throw ErrorFactory.create("Contact Create", "You must specify an equal number of Event Types and Event Values");
		}
		String emailaddrtypes = "emailaddresstype";
		int emailtypes = item.kindOf(emailaddrtypes);
		String emailaddresses = "emailaddress";
		int emails = item.kindOf(emailaddresses);

		for (int e = 0; e < emails; e++) {
			String email = item.getText(new StringBuffer().append(emailaddresses).append("#").append(e + 1).toString());
			if (e < emailtypes) {
				// true goes only with the first email; a blank type defaults to HOME.
				contact.addEmail(email, LocationType.parse(OperatingSystemUtil.defaultIfEmpty(item.getText(new StringBuffer().append(emailaddrtypes).append("#").append(e + 1).toString()), "HOME")), e == 0);
			}
			else
				throw ErrorFactory.create("Contact Create", "You must specify an equal number of Email Types and Email Values");
		}
		String phonetypes = "phonenumbertype";
		int phonetps = item.kindOf(phonetypes);
		String phones = "phonenumber";
		int phonenumbers = item.kindOf(phones);

		for (int p = 0; p < phonenumbers; p++) {
			String phone = item.getText(new StringBuffer().append(phones).append("#").append(p + 1).toString());
			if (p < phonetps) {
				contact.addPhoneNumber(phone, PhoneType.parse(OperatingSystemUtil.defaultIfEmpty(item.getText(new StringBuffer().append(phonetypes).append("#").append(p + 1).toString()), "HOME")), p == 0);
			}
			else
				throw ErrorFactory.create("Contact Create", "You must specify an equal number of PhoneNumber Types and PhoneNumber Values");
		}
		String addrtypes = "addresstype";
		int addrstypes = item.kindOf(addrtypes);
		String addrs = "address";
		int addresses = item.kindOf(addrs);

		for (int a = 0; a < addresses; a++) {
			String address = item.getText(new StringBuffer().append(addrs).append("#").append(a + 1).toString());
			if (a < addrstypes) {
				contact.addAddress(address, LocationType.parse(OperatingSystemUtil.defaultIfEmpty(item.getText(new StringBuffer().append(addrtypes).append("#").append(a + 1).toString()), "HOME")), a == 0);
			}
			else
				throw ErrorFactory.create("Contact Create", "You must specify an equal number of Address Types and Address Values");
		}
		String relationtypes = "relationtype";
		int relationstypes = item.kindOf(relationtypes);
		String relations = "relation";
		// "relation" falls back to "person" the same way "event" falls back to "when".
		if (item.kindOf(relations) <= 0) {
			relations = "person";
		}
		int personal = item.kindOf(relations);

		for (int s = 0; s < personal; s++) {
			String relation = item.getText(new StringBuffer().append(relations).append("#").append(s + 1).toString());
			if (s < relationstypes) {
				// A blank relation type defaults to SPOUSE.
				contact.addRelation(relation, RelationType.parse(OperatingSystemUtil.defaultIfEmpty(item.getText(new StringBuffer().append(relationtypes).append("#").append(s + 1).toString()), "SPOUSE")));
			}
			else
				throw ErrorFactory.create("Contact Create", "You must specify an equal number of Relation Types and Relation Values");
		}
		String websitetypes = "websitetype";
		int websitestypes = item.kindOf(websitetypes);
		String websites = "website";
		int webs = item.kindOf(websites);

		for (int e = 0; e < webs; e++) {
			String website = item.getText(new StringBuffer().append(websites).append("#").append(e + 1).toString());
			if (e < websitestypes) {
				contact.addWebsite(website, WebsiteType.parse(OperatingSystemUtil.defaultIfEmpty(item.getText(new StringBuffer().append(websitetypes).append("#").append(e + 1).toString()), "HOMEPAGE")), e == 0);
			}
			else
				throw ErrorFactory.create("Contact Create", "You must specify an equal number of Website Types and Website Values");
		}
		String imtypes = "imtype";
		int imtps = item.kindOf(imtypes);
		String ims = "im";
		int imm = item.kindOf(ims);

		for (int m = 0; m < imm; m++) {
			String im = item.getText(new StringBuffer().append(ims).append("#").append(m + 1).toString());
			if (m < imtps) {
				// A blank IM type defaults to GOOGLETALK.
				contact.addIm(im, ImType.parse(OperatingSystemUtil.defaultIfEmpty(item.getText(new StringBuffer().append(imtypes).append("#").append(m + 1).toString()), "GOOGLETALK")), m == 0);
			}
			else
				throw ErrorFactory.create("Contact Create", "You must specify an equal number of IM Types and IM Values");
		}
		// Groups have no type field, so any count is accepted.
		int groups = item.kindOf("group");
		for (int g = 0; g < groups; g++)
		{
			contact.addGroup(item.getText(new StringBuffer().append("group").append("#").append(g + 1).toString()));
		}

		int userDefineds = item.kindOf("userdefinedname");
		// Unlike the typed fields, user-defined names and values must be equal in number, and they
		// are read by 0-based position with getStringAt.
		if (userDefineds != item.kindOf("userdefinedvalue"))
			throw ErrorFactory.create("Contact Create", "The UserDefinedName count must equal the UserDefinedValue count.");

		for (int o = 0; o < userDefineds; o++) {
			contact.addUserDefinedField(item.getStringAt("userdefinedname", o), item.getStringAt("userdefinedvalue", o));
		}

		int extendedProps = item.kindOf("extendedpropertyname");
		int extendedValues = item.kindOf("extendedpropertyvalue");
		int extendedTypes = item.kindOf("extendedpropertytype");
		// Names and values must be equal in number, but types may be fewer: a missing type uses
		// ExtendedPropertyType.DEFAULT and a blank one KEYVALUEPAIR.
		if (extendedProps != extendedValues) {
			throw ErrorFactory.create("Contact Create", "The ExtendedPropertyName count must equal the ExtendPropertyValue count.");
		}
		for (int e = 0; e < extendedProps; e++) {
			contact.addExtendedProperty(item.getStringAt("extendedpropertyname", e), item.getStringAt("extendedpropertyvalue", e), (e < extendedTypes) ? ExtendedPropertyType.parse(OperatingSystemUtil.defaultIfEmpty(item.getStringAt("extendedpropertytype", e), "KEYVALUEPAIR")) : ExtendedPropertyType.DEFAULT);
		}

		currentItem = item;
		// authenticate is called only after the whole entry is built, so input errors fail without
		// it.
		String cp = authenticate(item, "cp");
		String feedurl;
		if (OperatingSystemUtil.isEmpty(item.getText("domain"))) {
			// The response returned by sendRequest is what xmlReader parses below.
			feedurl = sendRequest(POST, contact.toXml(), cp, "https://www.google.com/m8/feeds/contacts/default/full", "3.0");
		}
		else {
			feedurl = sendRequest(POST, contact.toXml(), cp, getDomainFeedUrl(item.getText("domain")), "3.0");
		}
		xmlReader = new XmlReader();
		// The DOM setting and config come before parse; readAttribute then queries the parsed
		// entry.
		xmlReader.setBuildDom(true);
		xmlReader.setConfig("CacheContent=true");
		xmlReader.parse(feedurl);

		item.setText("success", "true");
		String selflink = "/entry/link[@rel=\"self\"]";
		String editlink = "/entry/link[@rel=\"edit\"]";
		// The one-slot array is reused: the editlink read overwrites it only after selflink has
		// been stored.
		String[] v = new String[1];
		readAttribute(selflink, "href", v);
		item.setText("selflink", v[0]);

		readAttribute(editlink, "href", v);
		item.setText("editlink", v[0]);

		// Released only after both reads, since they depend on the parsed document.
		releaseXml();
	}

	@Override
	public String getName() {
		// The name is an empty string.
		return "";
	}

}
