/*
 * Builds an existence test from a script element. It accepts only the attr, action and item
 * attributes, always sets the operator to notnull, and requires at least one of attr or item.
 */
package SelneNor;

import java.util.Enumeration;

class AttributeExistsTag extends ComparisonKeyword
{
		private String name = null;

		@Override
		public String getName()
		{
			return name;
		}

		static final KeywordNames EXIST_NAMES = new KeywordNames("exist", "rsb:exist", "api:exist", "arc:exist", "exists", "notnull");

		public AttributeExistsTag(ScriptElement el) throws KeywordException
		{
			element = el;
			// The name is resolved before the loop because every error message below includes it.
			this.name = EXIST_NAMES.resolve(el);
			value = null;
			Enumeration e = element.attributes.elements();
			while (e.hasMoreElements())
			{
				ElementAttribute attr = (ElementAttribute)e.nextElement();
				String attrName = attr.getName();
				String attrValue = attr.getValue();
				// Attribute names match case-insensitively; any other name aborts construction.
				if (attrName.equalsIgnoreCase("attr"))
					attribute = new Expression(attrValue, element);
				else if (attrName.equalsIgnoreCase("action"))
					action = attrValue;
				else if (attrName.equalsIgnoreCase("item"))
					itemExpression = new Expression(attrValue, element);
				else {
					throw new KeywordException(name, "Unknown attribute " + attrName + ".", element);
				}
			}
			operator = "notnull";
			// Either attr or item passes this check, although the message mentions only attr.
			if (attribute == null && itemExpression == null) {
				throw new KeywordException(name, "Attribute 'attr' must be specified for " + name + ".", element);
			}
		}
	}
