package SelneNor;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact to create, written as a GData Contacts v3 Atom entry by {@link #toXml()}.
 */
class ContactEntry
{
	private static final String GD = "http://schemas.google.com/g/2005#";

	private String fullName;
	private String nickname;
	private String orgName;
	private String orgTitle;
	private String billingInfo;
	private String birthday;
	private String gender;
	private String notes;
	private List<String> parts = new ArrayList<String>();

	void setFullName(String v) { fullName = v; }

	void setNickname(String v) { nickname = v; }

	void setOrgName(String v) { orgName = v; }

	void setOrgTitle(String v) { orgTitle = v; }

	void setBillingInfo(String v) { billingInfo = v; }

	void setBirthday(String v) { birthday = v; }

	void setGender(String v) { gender = v; }

	void setNotes(String v) { notes = v; }

	void addEvent(String when, EventType type)
	{
		parts.add("<gContact:event rel=\"" + type.rel() + "\"><gd:when startTime=\"" + esc(when) + "\"/></gContact:event>");
	}

	void addEmail(String address, LocationType type, boolean primary)
	{
		parts.add("<gd:email rel=\"" + GD + type.rel() + "\" address=\"" + esc(address) + "\"" + primary(primary) + "/>");
	}

	void addPhoneNumber(String number, PhoneType type, boolean primary)
	{
		parts.add("<gd:phoneNumber rel=\"" + GD + type.rel().replace('-', '_') + "\"" + primary(primary) + ">" + esc(number) + "</gd:phoneNumber>");
	}

	void addAddress(String address, LocationType type, boolean primary)
	{
		parts.add("<gd:structuredPostalAddress rel=\"" + GD + type.rel() + "\"" + primary(primary) + "><gd:formattedAddress>" + esc(address) + "</gd:formattedAddress></gd:structuredPostalAddress>");
	}

	void addRelation(String name, RelationType type)
	{
		parts.add("<gContact:relation rel=\"" + type.rel() + "\">" + esc(name) + "</gContact:relation>");
	}

	void addWebsite(String href, WebsiteType type, boolean primary)
	{
		parts.add("<gContact:website href=\"" + esc(href) + "\" rel=\"" + type.rel() + "\"" + primary(primary) + "/>");
	}

	void addIm(String address, ImType type, boolean primary)
	{
		parts.add("<gd:im address=\"" + esc(address) + "\" protocol=\"" + GD + type.name() + "\" rel=\"" + GD + "other\"" + primary(primary) + "/>");
	}

	void addGroup(String href)
	{
		parts.add("<gContact:groupMembershipInfo deleted=\"false\" href=\"" + esc(href) + "\"/>");
	}

	void addUserDefinedField(String key, String value)
	{
		parts.add("<gContact:userDefinedField key=\"" + esc(key) + "\" value=\"" + esc(value) + "\"/>");
	}

	void addExtendedProperty(String name, String value, ExtendedPropertyType type)
	{
		if (type == ExtendedPropertyType.XMLBLOB)
		{
			parts.add("<gd:extendedProperty name=\"" + esc(name) + "\">" + value + "</gd:extendedProperty>");
		}
		else
		{
			parts.add("<gd:extendedProperty name=\"" + esc(name) + "\" value=\"" + esc(value) + "\"/>");
		}
	}

	/**
	 * The contact as an Atom entry; fields that are empty are left out.
	 */
	String toXml()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<atom:entry xmlns:atom=\"http://www.w3.org/2005/Atom\" xmlns:gd=\"http://schemas.google.com/g/2005\"");
		sb.append(" xmlns:gContact=\"http://schemas.google.com/contact/2008\">");
		sb.append("<atom:category scheme=\"http://schemas.google.com/g/2005#kind\" term=\"http://schemas.google.com/contact/2008#contact\"/>");
		if (!OperatingSystemUtil.isEmpty(fullName)) sb.append("<gd:name><gd:fullName>").append(esc(fullName)).append("</gd:fullName></gd:name>");
		if (!OperatingSystemUtil.isEmpty(nickname)) sb.append("<gContact:nickname>").append(esc(nickname)).append("</gContact:nickname>");
		if (!OperatingSystemUtil.isEmpty(orgName) || !OperatingSystemUtil.isEmpty(orgTitle))
		{
			sb.append("<gd:organization rel=\"").append(GD).append("work\">");
			if (!OperatingSystemUtil.isEmpty(orgName)) sb.append("<gd:orgName>").append(esc(orgName)).append("</gd:orgName>");
			if (!OperatingSystemUtil.isEmpty(orgTitle)) sb.append("<gd:orgTitle>").append(esc(orgTitle)).append("</gd:orgTitle>");
			sb.append("</gd:organization>");
		}
		if (!OperatingSystemUtil.isEmpty(billingInfo)) sb.append("<gContact:billingInformation>").append(esc(billingInfo)).append("</gContact:billingInformation>");
		if (!OperatingSystemUtil.isEmpty(birthday)) sb.append("<gContact:birthday when=\"").append(esc(birthday)).append("\"/>");
		if (!OperatingSystemUtil.isEmpty(gender)) sb.append("<gContact:gender value=\"").append(esc(gender.toLowerCase())).append("\"/>");
		if (!OperatingSystemUtil.isEmpty(notes)) sb.append("<atom:content type=\"text\">").append(esc(notes)).append("</atom:content>");
		for (String part : parts)
		{
			sb.append(part);
		}
		sb.append("</atom:entry>");
		return sb.toString();
	}

	private static String primary(boolean primary)
	{
		return primary ? " primary=\"true\"" : "";
	}

	private static String esc(String s)
	{
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
